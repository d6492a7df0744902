/*
 * Fills choices and labels in step, so a tapped row index picks the matching object. A label is a
 * frequency's value or an account's name.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list picker of the pay-card form: the frequencies of a FrequencyModel, or the accounts of
 * TransferParams to pay from. The frequency tapped goes back as it is, an account as an
 * AccountSelection.
 */
public class PayCardChoiceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Object input = getInputData();
        final List<Object> choices = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (input instanceof FrequencyModel) {
            for (PaymentFrequency frequency : ((FrequencyModel) input).getItems()) {
                choices.add(frequency);
                labels.add(frequency.getValue());
            }
        } else if (((TransferParams) input).getAccounts() != null) {
            for (Account account : ((TransferParams) input).getAccounts()) {
                choices.add(account);
                labels.add(account.getName());
            }
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels));
        // The input type is tested again at tap time. An account result carries the whole account
        // list along with the picked account.
        list.setOnItemClickListener((parent, view, position, id) -> setResult(input instanceof FrequencyModel
                ? choices.get(position)
                : new AccountSelection((Account) choices.get(position), ((TransferParams) input).getAccounts())));
        return list;
    }
}
