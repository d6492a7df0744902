package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * items is mutable and exposed. Any change to it needs the matching RecyclerView notify call so
 * positions stay in step.
 */
// Kotlin 1.9 with -Xnullability-annotations=@android.annotation:warn reports RecyclerView.ViewHolder
// as outside the Adapter's own bound (ViewHolder!); the type is the same class.
@Suppress("UPPER_BOUND_VIOLATED")
class DocumentsAdapter(
    val items: MutableList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val HEADER = 1
        const val ITEM_DOCUMENT = 2
    }

    /**
     * Rows that are not BaseRow get type 0. onCreateViewHolder serves that type, like every type
     * other than HEADER, with a DocumentViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isHeader(position) -> HEADER
            isDocument(position) -> ITEM_DOCUMENT
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val li = LayoutInflater.from(parent.context)

        return when (viewType) {
            HEADER -> HeaderViewHolder(
                li.inflate(
                    ResourceIds.Layout.section_header,
                    parent, false
                )
            )
            else -> DocumentViewHolder(li.inflate(ResourceIds.Layout.document_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]
        // A row whose class doesn't match the holder's class is left unbound, so a recycled view
        // keeps whatever it last showed.
        when {
            holder is HeaderViewHolder && row is LandingHeader -> {
                holder.textViewTitle.setText(row.title)
            }
            holder is DocumentViewHolder && row is DocumentDownloadResult -> {
                holder.documentNameTextView.text = row.documentName
                holder.documentDateTextView.text = row.documentDate
                holder.layoutDividerAccountStatements.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int = items.size

    

    private fun isHeader(position: Int): Boolean {
        val row = items[position]
        return row is BaseRow && row.isHeader()
    }

    private fun isDocument(position: Int): Boolean {
        val row = items[position]
        return row is BaseRow && row.isDocument()
    }



    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewTitle: TextView = view.findViewById(ResourceIds.Id.sectionHeaderTitleTextView)
    }

    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val documentNameTextView: TextView = view.findViewById(ResourceIds.Id.accountDocumentNameTextView)
        val documentDateTextView: TextView = view.findViewById(ResourceIds.Id.accountDocumentDateTextView)
        val layoutDividerAccountStatements: View = view.findViewById(ResourceIds.Id.layoutDividerAccountStatements)
    }
}
