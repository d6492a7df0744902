/*
 * Holds the settings of one wallet plugin entry as eight independent string properties, each read
 * and written only through its own getter and setter pair. No field is validated, defaulted or
 * derived from another, so every value starts as null and stays whatever the last setter call
 * stored.
 */
package com.lanmetec.mbank.app.ui.support.wallet.plugin;

/**
 * Holds the configuration of a single wallet plugin entry.
 *
 */
public class WalletPlugin {

    /**
     * Nothing here links id, featureId and targetId to each other; keeping them consistent is left
     * to the code that fills this object.
     */
    private String id;
    private String featureId;
    private String icon;
    private String primaryText;
    private String defaultText;
    private String linkTextHandler;
    private String eligibilityHandler;
    private String targetId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getLinkTextHandler() {
        return linkTextHandler;
    }

    public void setLinkTextHandler(String linkTextHandler) {
        this.linkTextHandler = linkTextHandler;
    }

    public String getEligibilityHandler() {
        return eligibilityHandler;
    }

    public void setEligibilityHandler(String eligibilityHandler) {
        this.eligibilityHandler = eligibilityHandler;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

}
