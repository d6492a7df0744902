/*
 * Shows a dialog that cannot be cancelled and displays one message with a close button.
 * `newInstance` puts the message into the fragment arguments, `onCreate` reads it back, and
 * `onCreateView` shows it and wires up the close button.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment

class InfoTextDialogFragment : DialogFragment() {

    private var infoTextMessage: String? = null
    /**
     * Set only through the setter and never stored in the arguments; while it is null, the close
     * button only dismisses the dialog.
     */
    private var closeBtnListener: CloseBtnListener? = null

    fun setCloseBtnListener(closeBtnListener: CloseBtnListener) {
        this.closeBtnListener = closeBtnListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.DialogTheme)

        // `!!` throws if the fragment was built without arguments, so instances should come from
        // `newInstance`.
        infoTextMessage = arguments!!.getString("message")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.info_text_dialog, container, false)

        (view.findViewById<View>(R.id.infoText) as TextView).text = infoTextMessage
        (view.findViewById<View>(R.id.closeButton) as ImageButton).setOnClickListener {
            // The listener runs before `dismiss`, while the dialog is still attached.
            closeBtnListener?.afterCloseActionBtn()
            dismiss()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CloseBtnListener {
        fun afterCloseActionBtn()
    }

    companion object {

        fun newInstance(message: String): InfoTextDialogFragment {
            val fragment = InfoTextDialogFragment()

            // Back presses and taps outside do not close the dialog, so the close button is the
            // only way to close it.
            fragment.isCancelable = false

            val arguments = Bundle()

            arguments.putString("message", message)

            fragment.arguments = arguments
            return fragment
        }
    }
}
