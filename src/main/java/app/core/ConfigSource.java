package app.core;

public interface ConfigSource extends IListItem {

    String getLabel2();

    String getValue2();

    void setValue2(String value);

}
