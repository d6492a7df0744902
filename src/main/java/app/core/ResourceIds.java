package app.core;

public final class ResourceIds {
  private ResourceIds() {
  }

  public static final class Styles {
    /**
     * Hard-coded integer that is valid only while the resource table assigns this same ID.
     */
    public static final int styleId=2131886124;
    private Styles() {
    }
  }
}
