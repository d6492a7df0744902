/*
 * Renders one padded TextView that fills a localized template with the amount, account label,
 * from-account name and status from the ReviewParams input.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The review of a card payment the service holds pending: how much, from where, to which card. */
public class PayCardReviewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReviewParams params = (ReviewParams) getInputData();
        TextView text = new TextView(getActivity());
        text.setPadding(24, 24, 24, 24);
        // Positional %1$s to %4$s let a translated template reorder the values. setPadding above
        // takes pixels, so the 24 is device pixels on each side.
        text.setText(String.format(LocalizedStrings.get("lang.creditcard.review.pending", "Your payment of %1$s from %2$s to %3$s is %4$s."),
                AmountFormatter.format(Double.valueOf(params.getRequest().getAmount())), params.getAccountLabel(),
                params.getFromAccount().getName(), params.getRequest().getStatus()));
        return text;
    }
}
