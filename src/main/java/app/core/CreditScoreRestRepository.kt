/*
 * Serves credit score and web view URL requests by wrapping auth settings from ConfigManager in a
 * request and handing it to CreditScoreService. The result is delivered through the caller's
 * callback. When the service is null, neither method does anything.
 */
package app.core

/**
 * Implementation of [CreditScoreRepository] that sends requests through [CreditScoreService].
 */
class CreditScoreRestRepository(private val service: CreditScoreService?) : CreditScoreRepository {

    companion object {
        /**
         * Companion values are read once, when the companion is first initialized, so later config
         * changes are not seen.
         */
        val AUTH_ID = ConfigManager.getInstance().getString("mbank.creditscore.authId")
        val AUTH_KEY = ConfigManager.getInstance().getString("mbank.creditscore.authKey")
        /**
         * This defaults to 0 when the key is absent. It is turned into a string when the auth
         * object is built.
         */
        val PARTNER_ID = ConfigManager.getInstance().getInt("mbank.creditscore.partnerId", 0)
        val DOMAIN = ConfigManager.getInstance().getString("mbank.creditscore.domain")
        val ENDPOINT = ConfigManager.getInstance().getString("mbank.creditscore.endpoint")
        val APP_URL = ConfigManager.getInstance().getString("mbank.creditscore.appUrl")
    }

    override fun getCreditScoreWebViewUrl(callback: Callback<String>) {
        // With a null service the safe call skips the request and the callback is never invoked.
        service?.getCreditScoreWebViewUrl(createCreditScoreWebViewRequest(), callback)
    }

    override fun getCreditScore(callback: Callback<CreditScoreResponse>) {
        service?.getCreditScore(createCreditScoreRequest(), callback)
    }

    private fun createCreditScoreRequest(): CreditScoreRequest {
        // A new auth object is built on each call from the same cached values.
        val creditScoreAuth = CreditScoreAuth(AUTH_ID,AUTH_KEY,PARTNER_ID.toString(),DOMAIN,ENDPOINT,APP_URL)
        return CreditScoreRequest(creditScoreAuth)
    }

    private fun createCreditScoreWebViewRequest(): CreditScoreWebViewRequest {
        val creditScoreAuth = CreditScoreAuth(AUTH_ID,AUTH_KEY,PARTNER_ID.toString(),DOMAIN,ENDPOINT,APP_URL)
        return CreditScoreWebViewRequest(creditScoreAuth)
    }

}
