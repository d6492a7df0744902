/*
 * Collects a new transfer's target, amount and date, taking the source account from the fragment's
 * input data. onResume reloads the accounts into the spinner, and Continue calls stage. A
 * successful stage builds a TransferData and navigates to "transfer.approve"; what that screen
 * hands back arrives through onBackResult.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of a new transfer from the picked account: the account to transfer to, the amount
 * and the date. Continue stages the transfer on the server and opens its approval.
 */
public class TransferFormFragment extends TransferBaseFragment {
    private View view;
    private Account from;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.transfer_form, container, false);
        // The input data must be an Account; any other object makes this cast throw
        // ClassCastException.
        from = (Account) getInputData();
        ((TextView) view.findViewById(R.id.transfer_from)).setText(from.getName());
        view.findViewById(R.id.transfer_continue).setOnClickListener(v -> stage());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAccounts(new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Names are added in the order of accounts, so a spinner position is also an index
                // into accounts, which stage relies on.
                List<String> names = new ArrayList<>();
                for (Account account : accounts) {
                    names.add(account.getName());
                }
                ((Spinner) view.findViewById(R.id.transfer_to)).setAdapter(
                        new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names));
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /** The approve screen hands back the confirmation of the approved transfer, shown over the form. */
    @Override
    public void onBackResult(String fromId, Object result) {
        // Only a SuccessScreen result opens the confirmation dialog; any other result is ignored.
        if (result instanceof SuccessScreen) {
            createMessageDialog(((SuccessScreen) result).getTitle(), ((SuccessScreen) result).getMessage())
                    .show(getParentFragmentManager(), "transfer.confirmation");
        }
    }

    private void stage() {
        final Account to = accounts.get(((Spinner) view.findViewById(R.id.transfer_to)).getSelectedItemPosition());
        UpdateTransferRequest transfer = new UpdateTransferRequest();
        // Amount and date are sent exactly as typed, with no parsing or format check here.
        transfer.setAmount(((EditText) view.findViewById(R.id.transfer_amount)).getText().toString());
        transfer.setDate(((EditText) view.findViewById(R.id.transfer_date)).getText().toString());
        RemoveStagedRequest request = new RemoveStagedRequest();
        request.setBody(transfer);
        PluginRegistry.getInstance().get(TransferService.class).stageTransfer(request,
                new ProgressTask<RemoveStagedResponse>(getActivity(), LocalizedStrings.get("lang.transfer.message.staging", "Preparing transfer")) {
                    @Override
                    public void onSuccess(RemoveStagedResponse result) {
                        TransferData data = new TransferData();
                        // The transfer stored is the one the server returns, so the approve step
                        // works on the server's copy.
                        data.setTransfer(result.getTransfer());
                        data.setFromAccount(from);
                        data.setToAccount(to);
                        // The prompt uses the amount and date as typed, not the values in the
                        // server's reply. With 25.00 typed and accounts named Checking and
                        // Savings, it reads "Transfer 25.00 from Checking to Savings on " followed
                        // by the typed date.
                        data.setContent(String.format(LocalizedStrings.get("lang.transfer.message.approve",
                                "Transfer %s from %s to %s on %s?"), transfer.getAmount(), from.getName(), to.getName(), transfer.getDate()));
                        Navigator.navigate("transfer.approve", requireActivity(), data);
                    }

                    @Override
                    public void onError(Exception e) {
                        ErrorNotifier.show(requireActivity(), e);
                    }
                }.execute());
    }
}
