/*
 * Shows one transfer taken from inputData: it inflates a list whose header holds fixed detail rows
 * and whose footer holds a cancel button, fills each row from the Transfer or hides it, and lists
 * the transfer's items through an adapter. A view model shared with the activity reports progress,
 * close, error and alert events, and registerObservers wires these before any rows are filled. The
 * cancel button calls the view model only for scheduled transfers.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

class TransferDetailFragment : TransferBaseFragment() {

    /**
     * Header and footer are created in onCreateView and attached to the list in onViewCreated, so
     * that order must hold; reading them earlier throws because they are lateinit.
     */
    private lateinit var header: View
    private lateinit var footer: View
    private lateinit var cancelTransferButton: Button

    /**
     * Scoped to the activity, so the same instance outlives this fragment's view; the first access
     * throws if the fragment is detached.
     */
    private val transferDetailViewModel by lazy {
        ViewModelProviders.of(activity!!).get(TransferDetailViewModel::class.java)
    }

    /**
     * Read from ConfigManager on every access rather than cached; with the default false the
     * reference row is shown.
     */
    private val suppressed: Boolean
        get() = ConfigManager.getInstance().getBoolean("mbank.common.transaction.detail.hide.refnum", false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.transfer_detail_fragment, container, false)
        // Inflated without a parent because the ListView adopts them later as header and footer
        // views.
        header = inflater.inflate(R.layout.transfer_detail_header, null)
        footer = inflater.inflate(R.layout.transfer_detail_footer, null)
        cancelTransferButton = footer.findViewById(R.id.context_button)
        cancelTransferButton.text = LocalizedStrings.get("lang.transfer.action.cancelTransfer", "Cancel Transfer")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerObservers()

        // Header and footer are added before the adapter is set below; older Android versions of
        // ListView only accepted header views before setAdapter.
        requireView().findViewById<ListView>(R.id.details_list).addHeaderView(header)
        requireView().findViewById<ListView>(R.id.details_list).addFooterView(footer)

        // The unchecked cast throws if inputData is null or not a Transfer.
        val data = inputData as Transfer

        // Populate To Account Row
        requireView().findViewById<DetailHeader>(R.id.transferToAccountName)
                .setPadding(resources.getDimensionPixelSize(R.dimen.transfer_detail_padding))
        requireView().findViewById<DetailHeader>(R.id.transferToAccountName).setPrimaryText(data.toAccountName)
        requireView().findViewById<DetailHeader>(R.id.transferToAccountName).setSecondaryText(data.toAccountNumber)
        AccessibilityUtils.setContentDescription(requireView().findViewById<DetailHeader>(R.id.transferToAccountName),
                String.format("%s: %s", data.toAccountName, data.toAccountNumber))

        val fromAccountName = data.fromAccountName
        // Each optional row follows this pattern: label and value when present, otherwise
        // View.GONE so the row takes no space.
        if (!fromAccountName.isNullOrEmpty()) {
            requireView().findViewById<DetailRow>(R.id.transferFromAccountName)
                    .setPrimaryText(LocalizedStrings.get("lang.transfer.label.fromAccountName", "From Account"))
            requireView().findViewById<DetailRow>(R.id.transferFromAccountName).setSecondaryText(fromAccountName)
        } else
            requireView().findViewById<DetailRow>(R.id.transferFromAccountName).visibility = View.GONE

        val date = data.date
        if (!date.isNullOrEmpty()) {
            requireView().findViewById<DetailRow>(R.id.transferDate)
                    .setPrimaryText(LocalizedStrings.get("lang.transfer.label.transferDate", "Date"))
            requireView().findViewById<DetailRow>(R.id.transferDate).setSecondaryText(date)
        } else
            requireView().findViewById<DetailRow>(R.id.transferDate).visibility = View.GONE

        val status = data.status
        if (status != null) {
            requireView().findViewById<DetailRow>(R.id.statusDetail).setPrimaryText(LocalizedStrings.get("lang.transfer.label.status", "Status"))
            requireView().findViewById<DetailRow>(R.id.statusDetail).setSecondaryText(StatusFormatter.format(status.toString()))
        } else
            requireView().findViewById<DetailRow>(R.id.statusDetail).visibility = View.GONE

        val memo = data.memo
        if (!memo.isNullOrEmpty()) {
            requireView().findViewById<DetailRow>(R.id.memoDetail).setPrimaryText(LocalizedStrings.get("lang.transfer.label.memo", "Memo"))
            requireView().findViewById<DetailRow>(R.id.memoDetail).setSecondaryText(memo)
        } else
            requireView().findViewById<DetailRow>(R.id.memoDetail).visibility = View.GONE

        val referenceNumber = data.id
        // The reference row is hidden when the config flag is on or the id is null or empty.
        if (!suppressed && !referenceNumber.isNullOrEmpty()) {
            requireView().findViewById<DetailRow>(R.id.referenceNumberDetail)
                    .setPrimaryText(LocalizedStrings.get("lang.transfer.label.referenceNumber", "Reference #"))
            requireView().findViewById<DetailRow>(R.id.referenceNumberDetail).setSecondaryText(referenceNumber)
        } else
            requireView().findViewById<DetailRow>(R.id.referenceNumberDetail).visibility = View.GONE

        var detailsAdapter: TransferDetailsAdapter? = null
        val items = data.items
        // With null or empty items the adapter stays null, so the list shows only header and
        // footer, and the reference row loses its padding.
        if (items != null && !items.isEmpty()) {
            detailsAdapter = TransferDetailsAdapter(items, activity)
            detailsAdapter.setSelectable(false)
        } else {
            requireView().findViewById<DetailRow>(R.id.referenceNumberDetail).setPadding(0)
        }
        requireView().findViewById<ListView>(R.id.details_list).adapter = detailsAdapter

        // Only a scheduled transfer keeps the footer; for any other status, including null, the
        // whole footer is hidden.
        if (status == PostStatus.scheduled)
            cancelTransferButton.setOnClickListener {
                transferDetailViewModel.cancelTransfer(data.id)
            }
        else
            footer.visibility = View.GONE
    }

    private fun registerObservers() {
        // A null value changes nothing; only true and false toggle the shared progress indicator.
        transferDetailViewModel.progress.observe(this, Observer { show: Boolean? ->
            if (show != null && show)
                mBankNavViewModel.showProgress()
            else if (false == show)
                mBankNavViewModel.hideProgress()
        })

        // Any emitted value navigates; the payload is ignored.
        transferDetailViewModel.closeEvent.observe(this, Observer {
            Navigator.navigate(activity, true)
        })

        // The error's action runs only if AlertDialogFragment reports no dialog shown for the
        // error's target.
        transferDetailViewModel.dialogEvent.observe(this, Observer { error: DialogState.Error? ->
            if (error != null && !AlertDialogFragment.isShown(error.target(), activity))
                error.action().invoke()
        })

        transferDetailViewModel.alertEvent.observe(this, Observer { alert: DialogState.Alert? ->
            if (alert != null && !alert.isHandled)
                showAlertDialogFragment(
                        alert.title() ?: "", alert.message(), alert.primaryLabel(), {
                    alert.primaryAction().invoke()
                    alert.isHandled = true
                }, alert.secondaryLabel(), {
                    alert.secondaryAction().invoke()
                    alert.isHandled = true
                })
        })
    }
}
