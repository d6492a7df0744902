package com.priverio.ui.receipt.controllers.exports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmetec.mbank.sensibill.sdk.support.SensibillSdkException;

import app.core.SensibillNavigation;

/** The receipts SDK's recent exports screen, in its plainest form: no export is kept here, so it offers the receipt search. */
public class SBExportListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Recent exports");
        root.addView(title);
        Button search = new Button(this);
        search.setText("Search receipts");
        search.setOnClickListener(v -> {
            try {
                SensibillNavigation.INSTANCE.navigateToSearchReceipts(this);
            } catch (SensibillSdkException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        root.addView(search);
        setContentView(root);
    }
}
