/*
 * Re-exports resource ids and layouts from R as public constants, grouped in nested holder
 * classes, so callers can name them without touching R.
 */
package app.core;

public final class ResourceIds {
  /**
   * Private constructors here and in each nested class keep these holders from being instantiated.
   */
  private ResourceIds() {
  }

  // Sign-in retry screen (ErrorRetryFragment).
  public static final int error_text = R.id.error_text;
  public static final int retry_button = R.id.retry_button;

  public static final class Styles {
    public static final int styleId=2131886124;
    private Styles() {
    }
  }

  // Statements documents list (DocumentsAdapter).
  public static final class Layout {
    public static final int section_header = R.layout.section_header;
    public static final int document_item = R.layout.document_item;
    private Layout() {
    }
  }

  public static final class LayoutRes {
    public static final int ACCOUNT_LIST_FRAGMENT = R.layout.account_list_fragment;
    private LayoutRes() {
    }
  }

  public static final class IdRes {
    public static final int LIST = R.id.list;
    public static final int ACCOUNTS = R.id.accounts;
    private IdRes() {
    }
  }

  public static final class Id {
    public static final int sectionHeaderTitleTextView = R.id.sectionHeaderTitleTextView;
    public static final int accountDocumentNameTextView = R.id.accountDocumentNameTextView;
    public static final int accountDocumentDateTextView = R.id.accountDocumentDateTextView;
    public static final int layoutDividerAccountStatements = R.id.layoutDividerAccountStatements;
    private Id() {
    }
  }
}
