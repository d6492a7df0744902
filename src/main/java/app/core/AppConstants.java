/*
 * Collects shared constants: account and balance type names, delays and timeouts in milliseconds,
 * request codes, and string keys and tags for dialogs, nonces, device security, authentication and
 * MFA flows, and location log messages.
 */
package app.core;

public class AppConstants {
    public static final String ACCOUNT_TYPES[] = {"checking", "savings", "creditcard"};
    /**
     * Built from the toString of the two AccountType constants, so it follows whatever text those
     * values return.
     */
    public static final String BALANCE_TYPES[]               = {AccountType.balance.toString(), AccountType.external.toString()};
    /**
     * All durations are milliseconds: 2000 is two seconds, 30000 thirty, 500 half a second and
     * 5000 five.
     */
    public static final long   LONG_DELAY_MILLIS             = 2000L;
    public static final long   NONCE_TIMEOUT_MILLIS          = 30000L;
    public static final long   SHORT_DELAY_MILLIS            = 500L;
    public static final long   TIMEOUT_MILLIS                = 5000L;

    /**
     * Each name ends in the decimal value of its literal, e.g. 0x1001 is 4097, 0x1202 is 4610 and
     * 0x12D is 301; keep name and value in step when changing either.
     */
    public static final int    REQUEST_CODE_4097                    = 0x1001;
    public static final int    REQUEST_CODE_4610                    = 0x1202;
    public static final int    REQUEST_CODE_4611                    = 0x1203;
    public static final int    REQUEST_CODE_4612                    = 0x1204;

    public static final int    REQUEST_CODE_24577                   = 0x6001;

    public static final int    REQUEST_CODE_11                      = 11;

    public static final int    REQUEST_CODE_301                     = 0x12D;
    public static final int    REQUEST_CODE_101                     = 0x65;


    public static final int    REQUEST_CODE_102                     = 0x66;


    public static final int    REQUEST_CODE_4624                    = 0x1210;
    public static final int    REQUEST_CODE_4625                    = 0x1211;


    public static final String BIOMETRIC_DIALOG_TAG = "biometric.dialog";
    public static final String FINGERPRINT_DIALOG_TAG = "fingerprint.dialog";
    /**
     * Key text mixes styles, e.g. Fingerprintid, companyid and deviceNonceEnc, so it must be
     * copied exactly wherever it is read or written.
     */
    public static final String FINGERPRINT_ID_KEY     = "Fingerprintid";
    public static final String COMPANY_ID_KEY         = "companyid";
    public static final String DEVICE_NONCE_KEY       = "device_nonce";
    public static final String INSTALL_NONCE_KEY      = "install_nonce";
    public static final String DEVICE_NONCE_ENC_KEY   = "deviceNonceEnc";

    public static final String PASSWORD_KEY = "password";
    public static final String ORG_CODE_KEY = "orgcode";
    public static final String ENABLE_DEVICE_KEY = "enableDevice";
    public static final String CHALLENGE_START_KEY = "challengestart";
    public static final String CHALLENGE_KEY = "challenge";
    public static final String SIGNATURE_ID_KEY = "signatureid";


    public static final String BIOMETRIC_TYPE_KEY = "biometric_type";
    public static final String SHOULD_ENABLE_FINGERPRINT_KEY = "should_enable_fingerprint";


    public static final String LOCATION_OPT_OUT_MESSAGE = "TM Location Opt-Out";
    public static final String LOCATION_OPT_IN_MESSAGE = "TM Location Opt-in";
    public static final String LOCATION_ACCESS_DENIED_MESSAGE = "TM Location Access Denied";
    public static final String LOCATION_ACCESS_GRANTED_MESSAGE = "TM Location Access Granted";
    public static final String ENROLLMENT_VALIDATION_MESSAGE = "Enrollment flow validation";
    /**
     * IP_FORMAT takes one value; LOCATION_FORMAT takes latitude then longitude, so 1.5 and 2.5
     * give "Lat=1.5, Lon=2.5".
     */
    public static final String IP_FORMAT = "IP= %s";
    public static final String LOCATION_FORMAT = "Lat=%s, Lon=%s";

    /**
     * Dotted keys, unlike the underscore and camel-case keys around them; match the exact form
     * when looking them up.
     */
    public static final String DEVICE_VALIDATION_CHALLENGE_KEY = "authentication.device.validation.challenge";
    public static final String DEVICE_VALIDATION_ACCOUNTS_KEY = "authentication.device.validation.accounts";

    public static final String STEPUP_MFA_MBANK = "stepup_mfa_mbank";
    public static final String MFA_MBANK = "mfa_mbank";
    public static final String STEPUP_CHALLENGE_MBANK = "stepup_challenge_mbank";

    public static final String SECURITY_FLOW_KEY = "security_flow";


    public static final String DEVICE_SECURITY_ACCOUNT_ID_KEY = "deviceSecurityAccountID";
    public static final String DEVICE_SECURITY_TYPE_KEY = "deviceSecurityType";
    public static final String DEVICE_SECURITY_VERIFIED_KEY = "deviceSecurityVerified";

    public static final String TOKEN_KEY = "token";
    public static final String DEVICE_MBANK = "device_mbank";
    public static final String USERNAME_KEY = "username";

    public static final String MFA_CANCEL_SHIELD_DIALOG_KEY = "mfa.cancel.shield.dialog";
    public static final String ERROR_DIALOG_TAG = "error_dialog_tag";

    public static final String TERMS_TARGET_KEY  = "authentication.terms.target";
    public static final String SIGNON_TARGET_KEY = "authentication.signon.target";
    public static final String AUTHENTICATION_FLOW_KEY = "authentication_flow";

}
