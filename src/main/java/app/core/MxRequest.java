/*
 * An immutable request holding one widget type string, fixed at construction and returned
 * unchanged by getWidgetType.
 */
package app.core;

/** Asks the MX service for a widget address: the widget type, such as "connect_widget". */
public class MxRequest {
    private final String widgetType;

    public MxRequest(String widgetType) {
        this.widgetType = widgetType;
    }

    public String getWidgetType() {
        return widgetType;
    }
}
