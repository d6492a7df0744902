package app.core;

import java.util.ArrayList;
import java.util.List;

/** An app event for the activity log: its name, the package it came from and any error. */
public class Activity {

    private final String name;
    private String packageName;
    private String errorDomain;
    private Integer errorCode;
    private String errorMessage;

    private final List<Property> properties = new ArrayList<>();
    private final List<Error> errors = new ArrayList<>();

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

    public void addProperty(Property property) {
        properties.add(property);
    }

    /** Adds an error to the event's list; the latest is also its error. */
    public void addError(String domain, Integer code, String message) {
        setError(domain, code, message);
        errors.add(new Error(domain, code, message));
    }

    public List<Error> getErrors() {
        return errors;
    }

    /** A name and value logged with the event. */
    public static class Property {
        private final String name;
        private final String value;

        public Property(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /** An error logged with the event. */
    public static class Error {
        private final String domain;
        private final Integer code;
        private final String message;

        Error(String domain, Integer code, String message) {
            this.domain = domain;
            this.code = code;
            this.message = message;
        }

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
