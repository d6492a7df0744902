/*
 * Edits one string DevProperty through an inflated row holding a label and a text field. Every
 * text change is written straight into property.value. The onStart, onResume and onRefresh
 * callbacks reload the field from the property. getView must run before any refresh, because it
 * initializes the lateinit views.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat

class StringConfigAction(val property: DevProperty) : ConfigAction {
    lateinit var view: View
    private lateinit var stringEditView: EditText

    override fun getView(inflater: LayoutInflater, parent: LinearLayout): View {
        view = inflater.inflate(R.layout.config_string, parent, false)
        stringEditView = view.findViewById(R.id.str_edit_text)
        val labelView = view.findViewById<TextView>(R.id.str_label)
        labelView.text = property.name
        // A generated id keeps several string rows in one parent from sharing the layout's id.
        stringEditView.id = ViewCompat.generateViewId()
        // The cast throws if the property's value is not a String.
        stringEditView.setText(property.value as String)
        stringEditView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every keystroke and also during setText in refresh, which writes
                // the same value back.
                property.value = s.toString()
            }
        })
        return view
    }

    fun refresh() {
        // Calling this before getView throws, because stringEditView is still uninitialized.
        stringEditView.setText(property.value as String)
    }

    override fun onOpened() {}
    override fun onStart() {
        refresh()
    }

    override fun onResume() {
        refresh()
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onPause() {}
    override fun onStop() {}
    override fun onClosed() {}
}
