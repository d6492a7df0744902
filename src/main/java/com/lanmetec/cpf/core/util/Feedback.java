package com.lanmetec.cpf.core.util;

import app.core.LocalizedStrings;

/**
 * Holds information about error and success messages.
 */

public class Feedback {

    /**
     * Minimum digit count in ids: 7 becomes "0007", while 12345 stays "12345".
     */
    private static final int DEFAULT_PADDING = 4;

    private String domain = "cpf.unspecified";

    private int code = -1;

    /*
     * Status code associated with this feedback; -1 when not set.
     */
    private int statusCode = -1;

    /**
     * id and derivedMessage are caches built on demand and cleared whenever domain or code
     * changes.
     */
    private transient String id;

    private transient String derivedMessage;

    public String message;

    public Feedback(String domain, int code, String message) {
        initialize(domain, code, message);
    }

    public Feedback(String domain, int code) {
        this(domain, code, null);
    }

    protected void initialize(String domain, int code, String message) {
        setDomain(domain);
        setCode(code);
        setMessage(message);
    }

    /**
     * Gets the domain of this event. The domain should name the
     * component/layer/etc where the event was generated.
     * 
     * @return the domain
     */
    public String getDomain() {
        // A null domain is replaced here, so getDomain never returns null.
        if (domain == null) {
            domain = "cpf.unspecified";
        }
        return domain;
    }

    /**
     * Sets the domain of this event. The domain should name the
     * component/layer/etc where the event was generated.
     * 
     * @param domain
     *            the domain to set
     */
    public void setDomain(String domain) {
        this.domain = domain;
        clearDerivedProperties();
    }

    /**
     * Gets the code of this feedback. The value of the code is specific to the
     * domain of the feedback.
     * 
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * Sets the code of this feedback. The value of the code is specific to the
     * domain of the feedback.
     * 
     * @param code
     *            the code to set
     */
    public void setCode(int code) {
        this.code = code;
        clearDerivedProperties();
    }

    /**
     * Gets the message of this feedback, which may be specified, or it may be
     * derived from this feedback's id.
     * 
     * @return the message
     */
    public String getMessage() {
        // An explicit message always wins over the derived one.
        return message == null ? getDerivedMessage() : message;
    }

    /**
     * Sets the message of this feedback. If this is null, a message will be
     * derived when getMessage() is called.
     * 
     * @param message
     *            the message to set
     */
    public void setMessage(String message) {
        // Does not clear the caches, because the derived message depends only on the id.
        this.message = message;
    }

    /**
     * Returns the ID of this event. The ID is in the form
     * "DOMAIN.CODE" where DOMAIN is the domain of the event, and CODE is
     * the code padded with leading 0's to a total of 4 characters. If the
     * code is negative, "-" is prefixed to the padded code.
     * 
     * @return the id
     */
    public String getId() {
        if (id == null) {
            id = asId(getDomain(), getCode());
        }
        return id;
    }

    /**
     * Gets the derived message, generating it on first use.
     * 
     * @return the derivedMessage
     */
    protected String getDerivedMessage() {
        if (derivedMessage == null) {
            derivedMessage = generateDerivedMessage();
        }
        return derivedMessage;
    }

    protected void clearDerivedProperties() {
        id = null;
        derivedMessage = null;
    }

    public boolean matches(String domain, int code) {
        // A null domain argument gives false, since getDomain is never null.
        return getDomain().equals(domain) && getCode() == code;
    }

    /**
     * For id "cpf.service.0042" the lookup key is "lang.error.cpf.service.0042".
     */
    protected String generateDerivedMessage() {
        /*
         * Attempt to lookup a localized string for this id. If no string can
         * be found, it will return a default "unknown error" message.
         */
        return LocalizedStrings.getString("lang.error." + getId(),
                "An unknown error occurred.");
    }

    public static String asPaddedCode(int code) {
        return asPaddedCode(code, DEFAULT_PADDING);
    }

    public static String asPaddedCode(int code, int padding) {
        boolean isNeg = code < 0;
        StringBuilder sb = new StringBuilder(String.valueOf(Math.abs(code)));
        // Padding counts digits only; the sign is added after, so -7 becomes "-0007", five
        // characters.
        while (sb.length() < padding) {
            sb.insert(0, '0');
        }
        if (isNeg) {
            sb.insert(0, '-');
        }
        return sb.toString();
    }

    public static String asId(String domain, int code) {
        // A null domain gives "cpf.unspecified.0042" for code 42.
        return (domain == null ? "cpf.unspecified" : domain) + "."
                + asPaddedCode(code);
    }

    @Override
    public int hashCode() {
        // Equality and hash use only the id, so message and status code are ignored; changing
        // domain or code while stored in a hash set changes the hash.
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this
                || (obj instanceof Feedback && ((Feedback) obj).getId()
                .equals(getId()));
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        // Not part of the id, so no cache is cleared.
        this.statusCode = statusCode;
    }

}
