/*
 * String identifiers: plain lowercase keys for built-in features and dotted, package-style names
 * for add-on modules.
 */
package app.core;

public class FeatureIds {
    public static final String TRANSFERS = "transfers";
    public static final String PAYMENTS = "payments";
    public static final String QUICK_ACCESS = "quickaccess";
    public static final String PUSH = "push";
    public static final String ACCOUNT_OPENING = "accountopening";
    public static final String CREDENTIAL_MANAGEMENT = "credentialmanagement";
    /**
     * Unlike the other plain keys, this one contains a dot, so code that splits keys on dots must
     * not split it.
     */
    public static final String PAYEE_MANAGEMENT = "payee.management";
    public static final String LOCATIONS = "locations";
    public static final String SETTINGS = "settings";
    public static final String MDC = "mdc";
    /**
     * From here to WALLET_PACKAGE the values are dotted package names; any comparison against them
     * must match exactly, including case.
     */
    public static final String MX_PACKAGE = "com.lanmetec.mx";
    public static final String CREDIT_SCORE_PACKAGE = "com.lanmetec.creditscore";
    public static final String LOYALTY_SCORECARD_PACKAGE = "com.lanmetec.loyalty.scorecard";
    public static final String DIGITAL_RECEIPTS_PACKAGE = "com.lanmetec.digitalreceipts";
    public static final String ACCOUNT_MANAGEMENT_PACKAGE = "com.lanmetec.acctmgmt";
    public static final String CREDIT_CARD_PACKAGE = "com.lanmetec.creditcard";
    public static final String APPLE_PAY_PACKAGE = "com.lanmetec.applepay";
    /**
     * Uses a different prefix from its neighbours, so a prefix check on the others would not match
     * this one.
     */
    public static final String CCA_PACKAGE = "com.mfoundry.mb.cca";
    public static final String REALTIME_CHAT_PACKAGE = "com.lanmetec.realtimechat";
    public static final String ZELLE_PACKAGE = "com.lanmetec.zelle";
    public static final String WALLET_PACKAGE = "com.lanmetec.wallet";
    /**
     * The remaining keys go back to plain lowercase words.
     */
    public static final String PASSCODE = "passcode";
    public static final String TOUCH_ID = "touchid";
    public static final String FINGERPRINT_ID = "fingerprintid";
    public static final String HELP = "help";
    public static final String ABOUT = "about";
}
