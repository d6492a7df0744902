/*
 * String keys for an external account's account number, fiName, name on account and routing
 * number, plus a dialog tag.
 */
package app.core;

public class ExternalAccountKeys {
    public static final String ACCOUNT_NUMBER_KEY = "accountNumber";
    public static final String FI_NAME_KEY = "fiName";
    public static final String NAME_ON_ACCOUNT_KEY = "nameOnAccount";
    public static final String ROUTING_NUMBER_KEY = "routingNumber";
    public static final String DIALOG_TAG = "external.account.dialog";
}
