/*
 * Starts an account refresh through the account service taken from the plugin registry and reports
 * progress and outcome to the view. refreshAccounts stores its flag, shows loading and passes a
 * filtered request with the shared callback. The callback hides loading, then shows the error or
 * finishes the flow if the latest stored flag asked for it.
 */
package app.core

class DashboardPresenter(private val mBankView: DashboardContract.DashboardView) : BasePresenter<DashboardContract.DashboardView>(mBankView) {

    companion object {
        /**
         * Looked up once, when the companion object is first used; the `!!` throws if the registry
         * has no AccountService at that moment.
         */
        val ACCOUNT_SERVICE: AccountService = PluginRegistry.getInstance().get(AccountService::class.java)!!

        const val MIN_ACCOUNT_NUMBER_TO_REFRESH: Int = 500
    }

    private var finishFlow: Boolean? = false

    private val accountsCallback: Callback<List<Account>?> = object : Callback<List<Account>?> {
        // The returned list is not used here; success only ends loading and may close the flow.
        override fun onSuccess(data: List<Account>?) {
            handleAccounts(data)
        }

        private fun handleAccounts(accounts: List<Account>?) {
            mBankView.hideLoading()

            // Close the flow once accounts are refreshed, if requested
            if (finishFlow == true)
                mBankView.finishFlow()
        }

        override fun onError(e: Exception?) {
            mBankView.hideLoading()
            mBankView.showError(e)
        }
    }

    fun refreshAccounts(finishFlow: Boolean = false) {
        // Kept in a field because the callback runs later and reads it, so a newer call overwrites
        // an earlier pending request's choice.
        this.finishFlow = finishFlow

        mBankView.showLoading()

        val filter: AccountFilter = AccountFilter().apply {
            accountType = AccountType.transfer.toString()
            transactionType = AccountType.transfer.toString()
            setIncludeSubAccounts(true)
            limit = MIN_ACCOUNT_NUMBER_TO_REFRESH
        }

        ACCOUNT_SERVICE.getAccounts(filter, accountsCallback)
    }

    override fun cancelRequests() {
    }
}
