/*
 * Builds the picker from the AmountModel input. A tap parses the row's amount text, writes the
 * amount, its formatted text and the row index back into that same model, and returns the model
 * itself as the result.
 */
package app.core;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The amount picker of the pay-card form: the card's balances in an AmountSelectionListView; the
 * one tapped goes back to the form as the amount chosen.
 */
public class PayCardAmountFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final AmountModel model = (AmountModel) getInputData();
        final AmountSelectionListView list = new AmountSelectionListView(getActivity());
        list.setAmountSelectionData(model);
        list.setAmountListItemListener((parent, view, position, id) -> {
            @SuppressWarnings("unchecked")
            Pair<String, String> item = (Pair<String, String>) parent.getItemAtPosition(position);
            Double amount = AmountFormatter.parse(item.second);
            model.setAmount(amount);
            model.setAmountText(AmountFormatter.format(amount));
            model.setOptionIndex(position);
            setResult(model);
        });
        return list;
    }
}
