/*
 * Holds an MX error code and an MX URL as plain strings, alongside whatever OfferAvailability
 * carries; either constructor or the setters fill them, and no value is checked.
 */
package app.core;

/**
 * Data object holding MX error information.
 */

public class MxErrorInfo extends OfferAvailability {

    private String errorCode;
    private String mxUrl;

    public MxErrorInfo() {
    }

    public MxErrorInfo(String error, String url) {
        this.errorCode = error;
        this.mxUrl = url;
    }


    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String error) {
        this.errorCode = error;
    }

    public String getMxUrl() {
        return mxUrl;
    }

    public void setMxUrl(String url) {
        this.mxUrl = url;
    }

}
