/*
 * Shows a DevProperty as a labelled switch: getView inflates and binds the row, toggling writes
 * the Boolean back to the property, and the start, resume and refresh callbacks re-read it.
 * getView must run before any refresh because the switch is a lateinit field.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.ViewCompat

class BooleanConfigAction(val property: DevProperty) : ConfigAction {
    lateinit var view: View
    private lateinit var switchView: Switch

    override fun getView(inflater: LayoutInflater, parent: LinearLayout): View {
        view = inflater.inflate(R.layout.config_boolean, parent, false)

        switchView = view.findViewById(R.id.bool_switch)
        val textView = view.findViewById<TextView>(R.id.bool_label)
        textView.text = property.name
        // A generated id keeps several rows inflated from this layout from sharing one switch id.
        switchView.id = ViewCompat.generateViewId()
        switchView.isChecked = property.value as Boolean
        switchView.setOnCheckedChangeListener { _, checked -> property.value = checked }
        return view
    }

    fun refresh() {
        switchView.isChecked = property.value as Boolean
    }

    override fun onResume() {
        refresh()
    }

    override fun onStart() {
        refresh()
    }

    override fun onPause() {}
    override fun onStop() {}

    override fun onRefresh() {
        refresh()
    }

    override fun onOpened() {}
    override fun onClosed() {}
}
