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

    // Statements activity records: product, properties and errors.
    private String productId;
    private java.util.List<Property> properties = new java.util.ArrayList<Property>();
    private java.util.List<Error> errors = new java.util.ArrayList<Error>();

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public java.util.List<Property> getProperties() {
        return properties;
    }

    public void setProperties(java.util.List<Property> properties) {
        this.properties = properties;
    }

    public java.util.List<Error> getErrors() {
        return errors;
    }

    public void setErrors(java.util.List<Error> errors) {
        this.errors = errors;
    }

    /** A named value of an activity record. */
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

    /** An error of an activity record: its domain, code and message. */
    public static class Error {
        private final String domain;
        private final int code;
        private final String message;

        public Error(String domain, int code, String message) {
            this.domain = domain;
            this.code = code;
            this.message = message;
        }

        public String getDomain() {
            return domain;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
