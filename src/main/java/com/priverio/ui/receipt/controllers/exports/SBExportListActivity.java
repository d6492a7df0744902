/*
 * Shows a heading and one button that opens the receipt search through SensibillNavigation. It is
 * built with SBSearchReceiptListActivity's column and button helpers, so a refused navigation
 * shows its message in a toast.
 */
package com.priverio.ui.receipt.controllers.exports;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.priverio.ui.receipt.controllers.SBSearchReceiptListActivity;

import app.core.SensibillNavigation;

/** The receipts SDK's recent exports screen, in its plainest form: no export is kept here, so it offers the receipt search. */
public class SBExportListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = SBSearchReceiptListActivity.column(this, "Recent exports");
        root.addView(SBSearchReceiptListActivity.button(this, "Search receipts",
                () -> SensibillNavigation.INSTANCE.navigateToSearchReceipts(this)));
        setContentView(root);
    }
}
