/*
 * Implements the welcome view for a WelcomePresenter that it creates in onViewCreated, then asks
 * the presenter whether enrollment applies. The start button fetches enrollment tokens through the
 * presenter's shared service and passes them to the presenter's autoEnroll; errors go to
 * ErrorNotifier. After that, the presenter drives the screen through the view methods. These look
 * up their widgets on every call and do nothing once the view is gone.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmetec.mbank.zelleprime.ui.welcome.WelcomeContract

/**
 * The Zelle welcome screen: with enrollment enabled, the welcome text and a button that enrolls
 * with the profile's contact tokens; otherwise the not-enabled text. Pages show in its web view.
 */
class ZelleWelcomeFragment : BaseScreenFragment(), WelcomeContract.WelcomeView {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: WelcomePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zelle_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three message texts are joined with blank lines and formatted together as one block.
        view.findViewById<TextView>(R.id.zelle_welcome_message).text = TitleFormatter.formatTitle(
                "${ZellePrimeLang.FIRST_MSG_TEXT_ID}\n\n${ZellePrimeLang.SECOND_MSG_TEXT_ID}\n\n${ZellePrimeLang.THIRD_MSG_TEXT_ID}")
        val start = view.findViewById<TextView>(R.id.zelle_welcome_start)
        start.text = ZellePrimeLang.WELCOME_BUTTON_ID
        start.setOnClickListener { enroll() }
        presenter = WelcomePresenter(this)
        presenter.checkForEnroll()
    }

    /** Enrolls with the contact tokens the bank holds for the user. */
    private fun enroll() {
        WelcomePresenter.ZELLE_SERVICE.enrollmentTokens(object : Callback<EnrollmentTokensResponse> {
            override fun onSuccess(result: EnrollmentTokensResponse?) {
                // A null result or null tokens list becomes an empty list; the second list passed
                // is always empty.
                presenter.autoEnroll(result?.tokens ?: emptyList(), emptyList())
            }

            override fun onError(e: Exception?) {
                showError(e)
            }
        })
    }

    override fun showProgress() {
        // The ?. chain does nothing when the view has been destroyed or has no such widget.
        view?.findViewById<View>(R.id.zelle_welcome_progress)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<View>(R.id.zelle_welcome_progress)?.visibility = View.GONE
    }

    override fun showError(e: Exception?) {
        // Skipped when the fragment is not attached to an activity.
        activity?.let { ErrorNotifier.show(it, e) }
    }

    override fun showWebPage(url: String) {
        view?.findViewById<WebView>(R.id.zelle_welcome_web_view)?.loadUrl(url)
    }

    override fun showInvalidTokens() {
        // Replaces the welcome text with the validation message.
        view?.findViewById<TextView>(R.id.zelle_welcome_message)?.text = TitleFormatter.formatTitle(ZellePrimeLang.FIELD_VALIDATION_MESSAGE)
    }

    override fun cancelRequest(contentView: Any) {
        // The contentView argument is not read; every request the presenter has open is cancelled.
        presenter.cancelRequests()
    }

    override fun showEnrolled() {
        view?.findViewById<View>(R.id.zelle_welcome_enrollment)?.visibility = View.VISIBLE
    }

    override fun hideEnrollment() {
        view?.findViewById<View>(R.id.zelle_welcome_enrollment)?.visibility = View.GONE
    }

    override fun setTitle(title: String) {
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    override fun setWebViewContent(content: String) {
        // Loads the content as HTML markup in UTF-8, unlike showWebPage, which loads a URL.
        view?.findViewById<WebView>(R.id.zelle_welcome_web_view)?.loadData(content, "text/html", "UTF-8")
    }
}
