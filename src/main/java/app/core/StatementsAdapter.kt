/*
 * Turns one mixed list of row objects into a RecyclerView of section headers, accounts, documents
 * and error labels. getItemViewType asks each row for its kind through its BaseRow flags.
 * onCreateViewHolder inflates the layout for that kind. onBindViewHolder copies text into the
 * holder only when the holder class and the row class agree. The items list is shared state:
 * addDocuments appends to it and reports only the inserted range.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

// Kotlin 1.9 with -Xnullability-annotations=@android.annotation:warn reports RecyclerView.ViewHolder
// as outside the Adapter's own bound (ViewHolder!); the type is the same class.
@Suppress("UPPER_BOUND_VIOLATED")
class StatementsAdapter(
    val items: MutableList<Any>,
    val accounts: List<Any>?,
    var documents: List<Any>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type numbers; buildViewHolder and getItemViewType compare against the same values
     * written as literals, so a change here must be repeated there.
     */
    companion object {
        const val HEADER: Int = 1
        const val ITEM_ACCOUNT: Int = 2
        const val ITEM_DOCUMENT: Int = 3
        const val ITEM_ERROR_LABEL: Int = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return buildViewHolder(parent, LayoutInflater.from(parent.context), viewType)
    }

    private fun buildViewHolder(
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any other number gets the error-label layout, including the 0 that getItemViewType
        // returns for a row that is not a BaseRow or claims no kind.
        return if (viewType == 1) {
            HeaderViewHolder(layoutInflater.inflate(StatementsResourceIds.ItemLayout.statements_header_item, parent, false))
        } else if (viewType == 3) {
            DocumentViewHolder(layoutInflater.inflate(StatementsResourceIds.ItemLayout.statements_document_item, parent, false))
        } else if (viewType == 2) {
            AccountViewHolder(layoutInflater.inflate(StatementsResourceIds.ItemLayout.statements_account_item, parent, false))
        } else {
            ErrorLabelViewHolder(layoutInflater.inflate(StatementsResourceIds.ItemLayout.statements_error_label_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item == null) return

        // Each branch needs both the holder and the row class to match. If they disagree, nothing
        // is bound and a recycled holder keeps the text it showed before.
        if (holder is HeaderViewHolder && item is LandingHeader) {
            holder.textViewTitle.text = item.title
        } else if (holder is AccountViewHolder && item is AccountItem) {
            holder.accountNameTextView.text = item.name
            // The divider is made visible on every bind rather than relying on the state a
            // recycled holder arrives with.
            holder.layoutDividerAccount.visibility = View.VISIBLE
        } else if (holder is DocumentViewHolder && item is DocumentDownloadResult) {
            holder.documentNameTextView.text = item.documentName
            holder.documentDateTextView.text = item.documentDate
        } else if (holder is ErrorLabelViewHolder && item is ErrorItem) {
            holder.errorNameTextView.text = item.message
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Checks run in this order, so a row whose flags claim more than one kind takes the first
        // match: header, then error label, then document, then account.
        if (isHeader(position)) return 1
        if (isErrorLabel(position)) return 4
        if (isDocument(position)) return 3
        if (isAccount(position)) return 2
        return 0
    }

    override fun getItemCount(): Int = items.size

    /**
     * Appends after the existing rows. With 5 rows and 3 new documents, the adapter is told 3 rows
     * were inserted from position 5. A null list inserts nothing, reports an empty range and still
     * sets documents to null.
     */
    fun addDocuments(documentsList: List<Any>?) {
        val previousSize = items.size
        documentsList?.forEach { items.add(it) }
        notifyItemRangeInserted(previousSize, items.size - previousSize)
        documents = documentsList
    }

    private fun isHeader(position: Int): Boolean = (items[position] as? BaseRow)?.isHeader() ?: false

    private fun isDocument(position: Int): Boolean = (items[position] as? BaseRow)?.isDocument() ?: false

    private fun isAccount(position: Int): Boolean = (items[position] as? BaseRow)?.isAccount() ?: false

    private fun isErrorLabel(position: Int): Boolean = (items[position] as? BaseRow)?.isErrorLabel() ?: false

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewTitle: TextView = view.findViewById(StatementsResourceIds.Id.sectionHeaderTitleTextView)
    }

    class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val accountNameTextView: TextView = view.findViewById(StatementsResourceIds.Id.accountNameTextView)
        val layoutDividerAccount: View = view.findViewById(StatementsResourceIds.Id.layoutDividerAccount)
    }

    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val documentNameTextView: TextView = view.findViewById(StatementsResourceIds.Id.documentNameTextView)
        val documentDateTextView: TextView = view.findViewById(StatementsResourceIds.Id.documentDateTextView)
    }

    class ErrorLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val errorNameTextView: TextView = view.findViewById(StatementsResourceIds.Id.errorNameTextView)
    }
}
