/*
 * Declares the calls a presenter makes on the dashboard view besides loading.
 */
package app.core

/** The dashboard: refreshes the accounts and can close the flow it ends. */
interface DashboardContract {
    interface DashboardView : BaseCallback {
        fun showError(e: Exception?)
        fun finishFlow()
    }
}
