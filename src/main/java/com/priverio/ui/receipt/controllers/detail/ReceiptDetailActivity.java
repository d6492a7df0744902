/*
 * Shows one receipt, chosen by the id in the intent, and lets the user edit its notes or delete
 * it. onCreate creates a view model over the receipt repository, lays out the views, then observes
 * the view model's detail, loading, update and delete streams. The buttons start a save or a
 * delete, and the observed states report each outcome in the status line. A successful delete
 * closes the screen.
 */
package com.priverio.ui.receipt.controllers.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priverio.core.network.ReceiptRepositoryImpl;
import com.priverio.rest.model.SharedMetaData;
import com.priverio.ui.receipt.viewmodel.receiptdetail.ReceiptDetailViewModel;
import com.priverio.ui.receipt.viewmodel.receiptdetail.ReceiptDetailViewModelImpl;

/** The receipts SDK's receipt detail screen, in its plainest form: the receipt's texts, its notes to edit, delete. */
public class ReceiptDetailActivity extends AppCompatActivity {
    /**
     * A static field named Companion gives Java the same ReceiptDetailActivity.Companion.newIntent
     * call form that a Kotlin companion object offers.
     */
    public static final Companion Companion = new Companion();
    private static final String EXTRA_RECEIPT_ID = "com.priverio.intent.extra.RECEIPT_ID";

    /**
     * Assigned in onCreate, so getViewModel returns null before then.
     */
    private ReceiptDetailViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }

        public Intent newIntent(Context context, String receiptId) {
            return new Intent(context, ReceiptDetailActivity.class).putExtra(EXTRA_RECEIPT_ID, receiptId);
        }
    }

    public ReceiptDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves the id null, and that null is passed unchanged to every view
        // model call.
        String receiptId = getIntent().getStringExtra(EXTRA_RECEIPT_ID);
        // Created directly rather than through a ViewModelProvider, so each onCreate, including
        // one after rotation, makes a new view model and asks for the detail again.
        viewModel = new ReceiptDetailViewModelImpl(getApplication(), ReceiptRepositoryImpl.Companion.getInstance());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView merchant = new TextView(this);
        TextView total = new TextView(this);
        TextView date = new TextView(this);
        EditText notes = new EditText(this);
        TextView status = new TextView(this);
        Button save = new Button(this);
        save.setText("Save notes");
        Button delete = new Button(this);
        delete.setText("Delete");
        root.addView(merchant);
        root.addView(total);
        root.addView(date);
        root.addView(notes);
        root.addView(save);
        root.addView(delete);
        root.addView(status);
        setContentView(root);

        viewModel.getReceiptDetail(receiptId).observe(this, display -> {
            // A null display changes nothing, so the earlier text stays.
            if (display != null) {
                merchant.setText(display.getMerchantName());
                total.setText(display.getTotal());
                date.setText(display.getDate());
                // Every update overwrites the notes field, including anything typed there but not
                // yet saved.
                notes.setText(display.getNotes());
            }
        });
        // Only failure states are shown. Other states leave the status line as it was.
        viewModel.isReceiptDisplayLoading().observe(this, state -> {
            if (state == ReceiptDetailViewModel.ReceiptLoadingState.LOAD_FAILED) status.setText("The receipt could not be loaded");
        });
        viewModel.isReceiptUpdating().observe(this, state -> {
            if (state == ReceiptDetailViewModel.ReceiptUpdateState.UPDATE_FAILED) status.setText("The receipt could not be saved");
        });
        // DELETED finishes the screen, and only DELETE_FAILED writes to the status line.
        viewModel.isReceiptDeleted().observe(this, state -> {
            if (state == ReceiptDetailViewModel.ReceiptDeleteState.DELETED) finish();
            else if (state == ReceiptDetailViewModel.ReceiptDeleteState.DELETE_FAILED) status.setText("The receipt could not be deleted");
        });
        // Saves only the notes, passing null for the other metadata parts. The returned live data
        // gets an empty observer, and the outcome shows up through isReceiptUpdating instead.
        save.setOnClickListener(v -> viewModel.saveReceiptMetaDataChanges(receiptId, null,
                SharedMetaData.buildMetadata(null, notes.getText().toString(), null, null)).observe(this, done -> { }));
        // As with save, the outcome comes through isReceiptDeleted, where DELETED finishes the
        // screen.
        delete.setOnClickListener(v -> viewModel.deleteReceipt(receiptId).observe(this, done -> { }));
    }
}
