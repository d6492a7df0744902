/*
 * Presenter for the welcome screen. It either shows the enrolled state or a not-enabled message,
 * and it can enroll the user automatically from core tokens. autoEnroll takes phone numbers and
 * email addresses from the tokens. It sends a request to the enrollment service only when there is
 * exactly one of each, and enrollCallback then handles the reply. The service is looked up once
 * from PluginRegistry and shared by all presenters.
 */
package app.core

import com.lanmetec.mbank.zelleprime.model.entity.CoreToken
import com.lanmetec.mbank.zelleprime.service.ZellePrimeService
import com.lanmetec.mbank.zelleprime.ui.welcome.WelcomeContract

internal class WelcomePresenter(private val mBankView: WelcomeContract.WelcomeView)
    : BasePresenter<WelcomeContract.WelcomeView>(mBankView) {

    /**
     * One callback object serves every enrollment request. Each outcome hides progress first,
     * which balances showProgress in autoEnroll. A null result and a result with a null url both
     * fall through to the generic showError.
     */
    private val enrollCallback = object : Callback<UserInfoResponse> {

        override fun onError(e: java.lang.Exception?) {
            mBankView.hideProgress()
            mBankView.showError(e)
        }

        override fun onSuccess(result: UserInfoResponse?) {
            mBankView.hideProgress()
            if (result != null) {
                val url = result.url
                if (null != url) {
                    mBankView.showWebPage(url)
                } else {
                    mBankView.showError()
                }
            } else {
                mBankView.showError()
            }
        }
    }

    companion object {
        /**
         * Resolved when the companion is first initialized; every presenter then uses this same
         * service object.
         */
        val ZELLE_SERVICE = PluginRegistry.getInstance().get(ZellePrimeService::class.java)
    }

    fun autoEnroll(coreTokens: List<CoreToken>, stringAccounts: List<String>) {
        val phoneNumbers = TitleFormatter.getPhoneNumbers(coreTokens)
        val emailAddresses = TitleFormatter.getEmailAddresses(coreTokens)
        // Requires exactly one of each. For example, two phone numbers and one email, or zero of
        // either, show invalid tokens and send no request.
        if (phoneNumbers.size == 1 && emailAddresses.size == 1) {
            mBankView.showProgress()
            val enrollmentEntity = EnrollmentEntity(phoneNumbers[0], emailAddresses[0], stringAccounts)
            ZELLE_SERVICE.enroll(UserInfoRequest(enrollmentEntity), enrollCallback)
        } else {
            mBankView.showInvalidTokens()
        }
    }

    override fun cancelRequests() {
    }

    /**
     * Forwards contentView to the view's cancelRequest only when enrollment is enabled and
     * contentView is non-null; otherwise it does nothing.
     */
    fun initUI(contentView: Any?) {
        if (ZellePrimeConstants.isEnrollmentEnabled()) {
            if (contentView != null) {
                mBankView.cancelRequest(contentView)
            }
        }
    }

    /**
     * When enrollment is disabled, this hides the enrollment UI, sets the formatted title and
     * loads the explanatory message into the web view.
     */
    fun checkForEnroll() {
        if (ZellePrimeConstants.isEnrollmentEnabled()) {
            mBankView.showEnrolled()
        } else {
            mBankView.hideEnrollment()
            mBankView.setTitle(TitleFormatter.formatTitle(ZellePrimeLang.ENROLL_MESSAGE_TITLE))
            setWebViewContent()
        }
    }

    private fun setWebViewContent() {
        val description = TitleFormatter.formatTitle(ZellePrimeLang.ENROLL_NOT_ENABLED_TEXT_ID)
        // Wraps the formatted description in one div, so the web view receives it as HTML.
        val content: String = "<div>${description}</div>"
        mBankView.setWebViewContent(content);
    }
}
