/*
 * Lists one account's statement documents below a header row. The account is the fragment's input
 * data. onViewCreated builds an empty adapter, lets setTitle put the header at position 0, then
 * asks the documents repository and appends the returned rows after the header. The header insert
 * and the callback both work on the adapter's list, and setTitle runs before the request so the
 * header is always first.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The statements of the account handed on by the landing: a header and the account's documents. */
public class StatementsDocumentsFragment extends BaseFragment implements DocumentsListener {
    private DocumentsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(StatementsResourceIds.Layout.LAYOUT_STATEMENTS_DOCUMENTS, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This layout reuses the landing's recycler view id.
        RecyclerView list = view.findViewById(StatementsResourceIds.Id.ID_LANDING_RECYCLER_VIEW);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DocumentsAdapter(new ArrayList<Object>());
        list.setAdapter(adapter);
        setTitle();
        // getInputData must hold an AccountItem, or the cast throws.
        StatementsInjection.INSTANCE.provideStatementsDocumentsRepository().retrieveDocuments((AccountItem) getInputData(), new DocumentsCallback() {
            @Override
            public void onSuccess(List<DocumentDownloadResult> result) {
                List<Object> items = adapter.getItems();
                // New rows are appended after what is already listed. For example, with only the
                // header listed, start is 1, and three documents notify positions 1 to 3.
                int start = items.size();
                // A null result adds nothing and notifies an empty range.
                if (result != null) {
                    items.addAll(result);
                }
                adapter.notifyItemRangeInserted(start, items.size() - start);
            }

            @Override
            public void onError(Exception e) {
                // The callback may arrive after the fragment has left its activity, and then the
                // error is dropped.
                if (getActivity() != null) {
                    ErrorNotifier.show(getActivity(), e);
                }
            }
        });
    }

    /** The header row: the account's name over its statements. */
    @Override
    public void setTitle() {
        // Inserting at 0 keeps the header first even if rows are already listed.
        AccountItem account = (AccountItem) getInputData();
        adapter.getItems().add(0, new LandingHeader(LocalizedStrings.L("lang.statements.account.statements.title", "Statements") + ": " + account.getName()));
        adapter.notifyItemInserted(0);
    }
}
