/*
 * Restricts the account list to transfer accounts and opens transfer details for the tapped
 * account.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

open class TransferAccountSelectionFragment : AccountSelectionFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        accountTypes = ArrayList<String>()
        accountTypes.add(AccountType.transfer.toString())
        // A tap does nothing when the session has no user.
        itemClickListener = AdapterView.OnItemClickListener { adapter, view, position, id ->
            if (DigitalSession.get().getUser() != null) {
                val account = accountListView.listView.getItemAtPosition(position) as Account
                Navigator.navigate("transfer.details", requireActivity(), account)
            }
        }
        // accountTypes and itemClickListener are set before the base builds the view. The listener
        // is attached to accountListView only after super returns.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        accountListView.setAccountListItemListener(itemClickListener)
        return rootView
    }
}
