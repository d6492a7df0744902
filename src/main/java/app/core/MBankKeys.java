/*
 * Constants only: names of fragment arguments, actions and tags, configuration properties, feature
 * switches, landing and task ids, and stored or event keys, plus two int flags. All members are
 * static finals read by other code.
 */
package app.core;

public class MBankKeys {

	/**
	 * Argument and tag names for error and POSACK messages, and action names for the loading
	 * indicator and for message display.
	 */
	public static final String ARG_ERROR_DIALOG_MESSAGE = "arg_error_dialog_message";
    public static final String ARG_POSACK_MESSAGE = "arg_posack_message";
	public static final String ACTION_SHOW_LOADING_INDICATOR = "action_show_loading_indicator";
	public static final String ACTION_HIDE_LOADING_INDICATOR = "action_hide_loading_indicator";
    public static final String ACTION_SHOW_MESSAGE = "action_show_message";
    public static final String TAG_POSACK_MESSAGE = "tag_posack_message";

	public static final String DEPOSIT_HIDE_GUIDELINES = "mbank.deposit.hide.guidelines";
	
	public static final String PUSH_ENABLED = "mbank.push.enabled";

	/**
	 * The authentication keys share the mbank.authentication. prefix; each constant holds the
	 * property name, not its value.
	 */
	public static final String AUTHENTICATION_PASSCODE = "mbank.authentication.passcode";
	public static final String AUTHENTICATION_ID = "mbank.authentication.id";
	public static final String AUTHENTICATION_DEVICE_SECURITY_VERIFIED = "mbank.authentication.deviceSecurityVerified";
	public static final String AUTHENTICATION_FINGERPRINT = "mbank.authentication.fingerprint";
	public static final String AUTHENTICATION_COMPANY_ID = "mbank.authentication.companyId";


	public static final String CONFIG_XID = "mbank.config.xid";

	/**
	 * The mbank.common.*.enabled keys name on/off switches; the value behind each name is read
	 * elsewhere.
	 */
	public static final String OBFUSCATION_ENABLED = "mbank.common.obfuscation.enabled";
	public static final String TAMPER_DETECTION_ENABLED = "mbank.common.tamperDetection.enabled";
	public static final String CERTIFICATE_CHECK_ENABLED = "mbank.common.certificateCheck.enabled";
	public static final String PUSH_LOGGING_ENABLED = "mbank.common.pushLogging.enabled";
	public static final String WALKTHROUGH_ENABLED = "mbank.common.walkthrough.enabled";

	public static final String ACCOUNT_OPENING_ENABLED = "mbank.accountopening.enabled";
	public static final String ACCOUNT_OPENING_DASHBOARD_BUTTON_ENABLED = "mbank.accountopening.dashboard.button.enabled";
	public static final String ACCOUNT_BALANCE_DISCLAIMER_ENABLED = "mbank.account.balance.disclaimer.enabled";
	public static final String CREDIT_SCORE_ENABLED = "mbank.creditscore.enabled";
	/**
	 * GBAPI_TRANSFERS_ENABLED uses a gbapi. prefix and an underscore, unlike its neighbours, so a
	 * search for mbank.*.enabled keys will not find it.
	 */
	public static final String GBAPI_TRANSFERS_ENABLED = "gbapi.transfers_enabled";
	public static final String CARD_TO_CARD_ENABLED = "mbank.cardtocard.enabled";
	public static final String CREDENTIAL_MANAGEMENT_ENABLED = "mbank.credentialmanagement.enabled";
	public static final String CREDIT_CARD_CAPABILITIES_ENABLED = "mbank.account.credit.card.capabilities.enabled";

	/**
	 * Account opening and credential management each have main, landing and task ids of the form
	 * feature.main, feature.landing and feature.task.
	 */
	public static final String ACCOUNT_OPENING_MAIN = "accountopening.main";
	public static final String ACCOUNT_OPENING_LANDING = "accountopening.landing";
	public static final String ACCOUNT_OPENING_TASK = "accountopening.task";


	public static final String CREDENTIAL_MANAGEMENT_MAIN = "credentialmanagement.main";
	public static final String CREDENTIAL_MANAGEMENT_LANDING = "credentialmanagement.landing";
	public static final String CREDENTIAL_MANAGEMENT_TASK = "credentialmanagement.task";

	/**
	 * Keys under which each feature's API URL is configured.
	 */
	public static final String CREDENTIAL_MANAGEMENT_API_URL = "mbank.credentialmanagement.api.url";
	public static final String ACCOUNT_OPENING_API_URL = "mbank.accountopening.api.url";
	public static final String WALKTHROUGH_FLOW = "walkthrough.flow";

	/**
	 * A literal three-character separator string, not a lookup key.
	 */
	public static final String SEPARATOR_DASHES = "-.-";

	/**
	 * The digital receipts settings share the mbank.digitalreceipts. prefix, except
	 * DIGITAL_RECEIPTS_LOADING, which uses the lang. form also seen in LocalizedStrings.get keys.
	 */
	public static final String DIGITAL_RECEIPTS_ENABLED = "mbank.digitalreceipts.enabled";
	public static final String DIGITAL_RECEIPTS_CLIENT_KEY = "mbank.digitalreceipts.clientkey";
	/**
	 * Holds only the name of the client secret setting, not the secret itself.
	 */
	public static final String DIGITAL_RECEIPTS_CLIENT_SECRET = "mbank.digitalreceipts.clientsecret";
	public static final String DIGITAL_RECEIPTS_ENDPOINT = "mbank.digitalreceipts.endpoint";
	public static final String DIGITAL_RECEIPTS_REDIRECT = "mbank.digitalreceipts.redirect";
	public static final String DIGITAL_RECEIPTS_API_URL = "mbank.digitalreceipts.api.url";
	public static final String DIGITAL_RECEIPTS_TRANSACTION_MATCH_ENABLED = "mbank.digitalreceipts.transactionmatch.enabled";
	public static final String DIGITAL_RECEIPTS_CREDENTIAL_TYPE = "mbank.digitalreceipts.credential.type";
	public static final String DIGITAL_RECEIPTS_LOADING = "lang.digitalreceipts.loading";

	public static final String ACCOUNT_BALANCE_DISCLAIMER = "mbank.account.balance.disclaimer";

	/**
	 * WALKTHROUGH_SHOWN uses a longer package-style prefix than the other walkthrough keys.
	 */
	public static final String WALKTHROUGH_SHOWN = "com.lanmetec.mbank.extensions.walkthrough.shown";
    /**
     * Distinct from AUTHENTICATION_DEVICE_SECURITY_VERIFIED: this is the bare name without the
     * mbank.authentication. prefix, so the two keys do not address the same value.
     */
    public static final String DEVICE_SECURITY_VERIFIED = "deviceSecurityVerified";

	public static final String WALKTHROUGH_MAIN = "walkthrough.main";
	public static final String WALKTHROUGH = "walkthrough";

	public static final String ONDOT = "ondot";
	public static final String OFFERS = "offers";

	public static final String SHOW_FINGERPRINT_IF_ENABLED = "show.fingerprint.if.enabled";

	public static final String CRYPT_KEY = "cryptKey";
	public static final String CRYPT_CIPHER = "cryptCipher";

	public static final String PAYDIANT_LOGGED_IN = "mbank.paydiant.logged.in";
	public static final String NUMBER_OF_ACCOUNTS_FROM_SERVER =  "mbank.number.of.accounts.from.server";
	public static final String REFRESH_ACCOUNTS_EVENT = "mbank.refresh.accounts.event";
	public static final String REFRESH_ACCOUNT_ACTIVITY = "mbank.refresh.account.activity";
    public static final String IS_LARGE_NUMBER_OF_ACCOUNTS = "mbank.is.large.number.of.accounts";
	/**
	 * The account detail keys lack the mbank. prefix used by the keys just above.
	 */
	public static final String ACCOUNT_DETAIL_ACTIVE_TAB = "account.detail.activeTab";
	public static final String ACCOUNT_DETAIL_SELECTED_STATEMENT ="account.detail.selected.statement";

	public static final String APP_REVIEW_COUNTER = "mbank.app.review.counter";
	public static final String APP_REVIEW_APPLICATION_VERSION = "mbank.app.review.applicationVersion";

	/**
	 * Private, so the class serves only as a namespace for constants.
	 */
	private MBankKeys() {

	}

    public static final String GENERIC_SSO_2 = "generic_sso_2";
    public static final String GENERIC_SSO_3 = "generic_sso_3";

	public static final int FLAG_ONE = 1;
	public static final int FLAG_FOUR = 4;
	/**
	 * Uses its own package-style prefix, unlike the mbank.authentication. key that follows.
	 */
	public static final String PHONE_NUMBER_ENROLLMENT_REQUIRED = "com.lanmetec.cpas.phone.number.enrollment.required";
	public static final String AUTHENTICATION_SIGNOFF_ON_RESUME = "mbank.authentication.signoff.on.resume";
}
