/*
 * Builds a message screen from one of two sources: the arguments set by newInstance or, when there
 * are none, a ModelItem handed as input data. Both sources are reduced to the same four values
 * (error, title, generic and message), which then decide the title's visibility, the message text
 * and its color.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen that shows one message in place of content that could not be loaded; opened by
 * navigation (as "ineligible.accounts"), the title and message of the ModelItem it is handed.
 */
public class MessageFragment extends BaseFragment {
    private static final String ERROR = "error";
    private static final String TITLE = "title";
    private static final String GENERIC = "generic";
    private static final String MESSAGE = "message";

    /**
     * @param error   shown as an error
     * @param title   with the error title above the message
     * @param generic with the general error text when no message is given
     * @param message the text, or null
     */
    public static MessageFragment newInstance(boolean error, boolean title, boolean generic, String message) {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments(error, title, generic, message));
        return fragment;
    }

    private static Bundle arguments(boolean error, boolean title, boolean generic, String message) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(ERROR, error);
        arguments.putBoolean(TITLE, title);
        arguments.putBoolean(GENERIC, generic);
        arguments.putString(MESSAGE, message);
        return arguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment, container, false);
        // The input data is used only when no arguments were set, so a fragment made by
        // newInstance ignores it.
        ModelItem item = getArguments() == null ? (ModelItem) getInputData() : null;
        // For a ModelItem the values are set to not an error, title shown and no generic fallback,
        // with the item's message. When there are neither arguments nor input, requireArguments
        // throws.
        Bundle arguments = item == null ? requireArguments() : arguments(false, true, false, item.getMessage());
        String message = arguments.getString(MESSAGE);
        // The generic text replaces only a null message, so an empty string stays empty.
        if (message == null && arguments.getBoolean(GENERIC)) {
            message = LocalizedStrings.get("lang.error.cpf.service.0000", "The request could not be completed.");
        }
        TextView title = view.findViewById(R.id.message_title);
        title.setVisibility(arguments.getBoolean(TITLE) ? View.VISIBLE : View.GONE);
        // Only the ModelItem path sets the title text; from newInstance the title view keeps
        // whatever text the layout gives it.
        if (item != null) {
            title.setText(item.getTitle());
        }
        TextView text = view.findViewById(R.id.message_text);
        text.setText(message);
        // The two colors are packed ARGB ints with full alpha, one for errors and one for normal
        // text.
        text.setTextColor(arguments.getBoolean(ERROR) ? 0xFFB00020 : 0xFF212121);
        return view;
    }
}
