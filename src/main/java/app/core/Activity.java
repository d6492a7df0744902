package app.core;

/** An app event for the activity log: its name, the package it came from and any error. */
public class Activity {

    private final String name;
    private String packageName;
    private String errorDomain;
    private Integer errorCode;
    private String errorMessage;

    public Activity(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setError(String domain, Integer code, String message) {
        this.errorDomain = domain;
        this.errorCode = code;
        this.errorMessage = message;
    }
}
