/*
 * Shows a disclosure screen whose content comes from ProminentDisclosureViewModel, and records
 * acceptance in ConfigManager. The companion functions read that stored state, so other code can
 * decide whether to show the screen. The accept button stays disabled until the observed
 * disclosure text arrives and is loaded into the web view. Accepting stores a version and moves to
 * the main activity. Cancel, back and a declined error dialog all navigate to the main activity
 * and finish the task's activities.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

/**
 * This screen is used to show the disclosure information when needed.
 * It tracks the disclosure version
 *
 *
 * !MHP-methods:
 * !1. isDisclosureEnabled(): Returns true if Disclosure is configured to be shown (configKey: mbank.common.prominent.disclosure.enabled)
 * !2. hasDisclosureVersionChanged():  Returns true if no disclosure version has been accepted yet
 * !3. getAcceptedDisclosureVersion():  Returns accepted  disclosure version
 * !
 */
class ProminentDisclosureFragment : MBankNavFragment() {

    companion object {
        const val DISCLOSURE_ENABLED_KEY = "mbank.common.prominent.disclosure.enabled"
        const val DISCLOSURE_ACCEPTED_VERSION_KEY = "mbank.common.prominent.disclosure.accepted.version"
        const val DISCLOSURE_TARGET = "authentication.disclosure.target"

        /**
         * !Returns true if Disclosure is configured to be shown (configKey: mbank.common.prominent.disclosure.enabled)
         */
        @JvmStatic
        fun isDisclosureEnabled(): Boolean {
            // The default is false, so a missing key means the disclosure is not shown.
            return ConfigManager.getInstance().getBoolean(DISCLOSURE_ENABLED_KEY, false)
        }

        /**
         * !Returns true if no disclosure version has been accepted yet
         */
        @JvmStatic
        fun hasDisclosureVersionChanged(): Boolean {
            // Only a null stored value counts. Any stored string, including "1.0" written on
            // accept, makes this return false.
            return getAcceptedDisclosureVersion() == null
        }

        /**
         *  !Returns accepted  disclosure version
         */
        @JvmStatic
        fun getAcceptedDisclosureVersion(): String? {
            return ConfigManager.getInstance().getString(DISCLOSURE_ACCEPTED_VERSION_KEY)
        }
    }

    /**
     * Being lateinit, reading this before onCreateViewModel assigns it throws
     * UninitializedPropertyAccessException, so onCreateViewModel must have run before
     * onViewCreated.
     */
    private lateinit var prominentDisclosureVM: ProminentDisclosureViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_prominent_disclosure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        configureCustomToolbar(view)
        updateToolBar()

        // Both observers are bound to viewLifecycleOwner, so they deliver only while the view
        // exists. This lets showProminentDisclosure call requireView safely.
        prominentDisclosureVM.disclosure.observe(viewLifecycleOwner, Observer { disclosure ->
            showProminentDisclosure(disclosure)
        })

        prominentDisclosureVM.error.observe(viewLifecycleOwner, Observer { error ->
            if (error != null) {
                // Null error values, for example after clearError, are ignored, so no empty dialog
                // appears.
                showError(error)
            }
        })

    }

    private fun updateToolBar() {
        if (continueView != null) {
            continueView?.setText(LocalizedStrings.get("lang.authentication.action.toolbarAccept", "Accept"))
        }

        if (continueView != null) {
            // Accept stays disabled until showProminentDisclosure runs, so it cannot be pressed
            // before any disclosure is loaded.
            this.continueView?.isEnabled = false
        }

        if (cancelView != null) {
            cancelView?.setOnClickListener { close() }
        }

        if (continueView != null) {
            continueView?.setOnClickListener {
                // The fixed "1.0" is what later makes getAcceptedDisclosureVersion non-null and
                // hasDisclosureVersionChanged false.
                ConfigManager.getInstance().put(ProminentDisclosureFragment.DISCLOSURE_ACCEPTED_VERSION_KEY, "1.0")
                Navigator.navigate("activity.main", activity)
            }
        }
    }

    private fun showProminentDisclosure(disclosure: String) {
        // Each new disclosure emission re-enables accept and reloads the same web view.
        continueView?.isEnabled = true
        val disclosureWebView = requireView().findViewById<DisclosureWebView>(R.id.pd_webview)
        disclosureWebView.setActivity(activity)
        disclosureWebView.loadDisclosure(disclosure)
    }

    override fun onCreateViewModel(): MBankNavFragmentViewModel {
        prominentDisclosureVM = ViewModelProviders.of(this).get(ProminentDisclosureViewModel::class.java)
        return prominentDisclosureVM
    }


    private fun showError(e: Exception) {
        val context = activity ?: return
        // The dialog is not cancelable, so the user must choose either retry or cancel.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(e.message)
            .setPositiveButton(LocalizedStrings.get("lang.common.action.retry", "Retry")) { dialog, _ ->
                dialog.dismiss()
                // The error is cleared before refresh so that a stale error is not shown again
                // alongside the new request.
                prominentDisclosureVM.clearError()
                prominentDisclosureVM.refresh()
            }
            .setNegativeButton(LocalizedStrings.get("lang.common.action.cancel", "Cancel")) { _, _ ->
                close()
            }
            .show()
    }

    override fun onBack(): Boolean {
        close()
        return true
    }

    private fun close() {
        // It navigates to the main activity first, then finishAffinity finishes this activity and
        // those below it in the task with the same affinity.
        Navigator.navigate("activity.main", context)
        activity?.finishAffinity()
    }
}
