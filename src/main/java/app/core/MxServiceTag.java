/*
 * Error handler whose only override reports "mx" as its service tag.
 */
package app.core;

public class MxServiceTag extends MBankFeatureErrorHandler {

    @Override
    protected String getServiceTag() {
        return "mx";
    }
}
