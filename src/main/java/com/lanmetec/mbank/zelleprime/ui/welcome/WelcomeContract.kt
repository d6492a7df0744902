package com.lanmetec.mbank.zelleprime.ui.welcome

interface WelcomeContract {
    interface WelcomeView {
        fun showProgress()
        fun hideProgress()
        fun showError(e: Exception? = null)
        fun showWebPage(url: String)
        fun showInvalidTokens()
        fun cancelRequest(contentView: Any)
        fun showEnrolled()
        fun hideEnrollment()
        fun setTitle(title: String)
        fun setWebViewContent(content: String)
    }
}
