/*
 * Lists phone numbers or email addresses from the input ZellePrimePickData and lets the user pick
 * one. initElements builds the display models, wires the adapter and click handler, and highlights
 * any earlier selection. A tap sends the pick onward by navigating with a new ZellePrimePickData
 * that has the same type and the chosen raw item.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class ZellePickListFragment : BaseScreenFragment() {

    private lateinit var zellePickData: ZellePrimePickData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zelle_pick_list, container, false)
        initElements(view)
        return view
    }

    private fun initElements(view: View) {
        val listView = view.findViewById<ListView>(R.id.pickListView)
        zellePickData = inputData as ZellePrimePickData

        // Only the exact type "phone" gets the phone title. Any other value, including null, gets
        // the email title.
        if (zellePickData.type == "phone") {
            (activity as AppCompatActivity).supportActionBar!!.setTitle(ZellePrimeLang.ENROLL_PHONE_NUMBER_PICKER_TITLE)
        } else {
            (activity as AppCompatActivity).supportActionBar!!.setTitle(ZellePrimeLang.ENROLL_EMAIL_ADDRESS_PICKER_TITLE)
        }

        val hintTextView = view.findViewById<TextView>(R.id.pickListHint)
        hintTextView.setVisibility(View.GONE)

        val activityContext: Context = activity!!

        val rawItems = zellePickData.items
        // A null item list becomes an empty list. value keeps the raw item for matching, and only
        // phone labels are reformatted for display.
        val modelItems = rawItems?.map { item ->
            ModelItem().apply {
                value = item
                label = value
                if (zellePickData.type == "phone") {
                    label = TitleFormatter.format(item)
                }
            }
        } ?: emptyList()

        val adapter = PickListAdapter(modelItems, activityContext)
        listView.adapter = adapter
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val session = DigitalSession.get()
                // Taps are ignored while the session has no user.
                if (session.user == null) return

                // Disabling the list after an accepted tap blocks a second tap from starting
                // another navigation.
                listView.isEnabled = false
                adapter.select(position)

                // The model list is a map over rawItems, so a list position gives the same raw
                // item.
                val itemToPick = rawItems?.get(position)
                itemToPick?.let {
                    val pickedData = ZellePrimePickData(zellePickData.type, selected = it)
                    Navigator.navigate(activity, pickedData)
                }
            }
        }

        if (zellePickData.selected != null) {
            for (i in modelItems.indices) {
                val item = modelItems[i]
                if (item.value.equals(zellePickData.selected, ignoreCase = true)) {
                    adapter.select(i)
                    break
                }
            }
        }
    }
}
