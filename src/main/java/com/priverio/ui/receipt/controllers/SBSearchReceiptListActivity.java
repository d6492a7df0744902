/*
 * Shows the user's receipts as a column of buttons beneath the capture, recent-exports and
 * new-folder buttons, and shows two first-time notes. Each onResume fetches the receipt list from
 * the receipt data provider and rebuilds the rows, so they refresh after the user returns from
 * capture or detail. A finished new-folder screen reports back through onActivityResult. Each note
 * follows the same order: ask the manager whether it was shown, show it, then mark it. The static
 * column and button helpers are also used by other screens, and button turns a refused SDK
 * navigation into a toast.
 */
package com.priverio.ui.receipt.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanmetec.mbank.sensibill.sdk.support.SensibillSdkException;
import com.priverio.core.CoreDaggerWrapper;
import com.priverio.core.data.DataProviderCallback;
import com.priverio.rest.SBError;
import com.priverio.ui.folders.controller.SBAddOrEditFolderActivity;
import com.priverio.ui.utilities.welcomex.WelcomeXDialogType;
import com.priverio.ui.utilities.welcomex.WelcomeXFeedbackDialogManager;

import java.util.List;

import app.core.SensibillNavigation;

/** The receipts SDK's receipt list, in its plainest form: the user's receipts, capture, exports and a new folder; the first-receipt and first-folder notes once. */
public class SBSearchReceiptListActivity extends AppCompatActivity {
    /**
     * Ties the new-folder result to this request. Any other request code is ignored in
     * onActivityResult.
     */
    private static final int REQUEST_NEW_FOLDER = 12;
    /**
     * Holds only the receipt rows, so clearing it leaves the heading and the action buttons in
     * place.
     */
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = column(this, "Receipts");
        root.addView(button("Capture receipt", () -> SensibillNavigation.INSTANCE.navigateToCaptureReceipt(this, null)));
        root.addView(button("Recent exports", () -> SensibillNavigation.INSTANCE.navigateToRecentExport(this)));
        // Started for a result, so onActivityResult can react once a folder has been saved.
        root.addView(button("New folder", () -> startActivityForResult(new Intent(this, SBAddOrEditFolderActivity.class), REQUEST_NEW_FOLDER)));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);
        setContentView(root);
    }

    /** After the first folder is made, the first-folder note offers to open it or to capture a receipt. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold: this request, RESULT_OK, and a note not yet shown. A
        // cancelled screen, or a second folder made after the note was shown, shows nothing.
        if (requestCode == REQUEST_NEW_FOLDER && resultCode == RESULT_OK
                && !WelcomeXFeedbackDialogManager.INSTANCE.hasDialogBeenShown(WelcomeXDialogType.FIRST_FOLDER_FROM_LIST, this)) {
            WelcomeXFeedbackDialogManager.INSTANCE.createAndShowDialog(WelcomeXDialogType.FIRST_FOLDER_FROM_LIST, this,
                    WelcomeXFeedbackDialogManager.INSTANCE.createFirstFolderFromListViewSetupMethod(data, this));
            // Marked right after it is shown, so it counts as shown whatever the user then does
            // with it.
            WelcomeXFeedbackDialogManager.INSTANCE.setDialogShown(WelcomeXDialogType.FIRST_FOLDER_FROM_LIST, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and each answer replaces the rows rather than adding to them.
        CoreDaggerWrapper.getComponent().getReceiptDataProvider().getReceiptList(new DataProviderCallback<List<JsonObject>>() {
            @Override
            public void onRetrieved(List<JsonObject> receipts) {
                // Cleared first, so that a repeated fetch does not duplicate rows.
                list.removeAllViews();
                for (JsonObject receipt : receipts) {
                    // Each lambda captures its own id, so every row opens its own receipt.
                    String id = receipt.get("id").getAsString();
                    // The label is merchant, amount and date joined by single spaces. A missing
                    // field leaves an empty slot: merchant M with no amount and date D gives "M
                    // D", with two spaces.
                    list.addView(button(text(receipt, "merchant") + " " + text(receipt, "amount") + " " + text(receipt, "date"),
                            () -> SensibillNavigation.INSTANCE.navigateToReceiptDetail(SBSearchReceiptListActivity.this, id)));
                }
                Context context = SBSearchReceiptListActivity.this;
                // The first-receipt note waits until the list holds at least one receipt. An empty
                // list shows nothing and leaves the note pending for a later resume.
                if (!receipts.isEmpty() && !WelcomeXFeedbackDialogManager.INSTANCE.hasDialogBeenShown(WelcomeXDialogType.FIRST_RECEIPT, context)) {
                    WelcomeXFeedbackDialogManager.INSTANCE.createAndShowDialog(WelcomeXDialogType.FIRST_RECEIPT, context,
                            WelcomeXFeedbackDialogManager.INSTANCE.createSimpleCloseViewSetupMethod());
                    WelcomeXFeedbackDialogManager.INSTANCE.setDialogShown(WelcomeXDialogType.FIRST_RECEIPT, context);
                }
            }

            @Override
            public void onFailed(SBError e) {
                // A failed fetch keeps the rows from the last success and only shows the error's
                // message.
                Toast.makeText(SBSearchReceiptListActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private static String text(JsonObject receipt, String name) {
        JsonElement value = receipt.get(name);
        // An absent field and a JSON null both give an empty string. Strings and numbers come back
        // as their text.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A screen's column of views, headed by its title. */
    public static LinearLayout column(Context context, String title) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView heading = new TextView(context);
        heading.setText(title);
        root.addView(heading);
        return root;
    }

    /** A navigation the receipts SDK may refuse. */
    public interface Action {
        /**
         * Declared to throw SensibillSdkException, so that navigation calls which throw it can be
         * written as lambdas. Runnable cannot take them, because its run declares no checked
         * exception.
         */
        void run() throws SensibillSdkException;
    }

    /**
     * Uses this activity as the context both for the button and for any toast it shows.
     */
    private Button button(String label, Action action) {
        return button(this, label, action);
    }

    /** A button that runs the navigation and shows why, if it is refused. */
    public static Button button(Context context, String label, Action action) {
        Button button = new Button(context);
        button.setText(label);
        // Only SensibillSdkException is caught. The toast shows its message and the screen stays
        // as it was.
        button.setOnClickListener(v -> {
            try {
                action.run();
            } catch (SensibillSdkException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        return button;
    }
}
