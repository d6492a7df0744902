/*
 * A single-choice list of up to three labelled credit-card amounts, built from an AmountModel.
 * Nothing is shown until setAmountSelectionData runs, and each call replaces the adapter with a
 * fresh one.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AmountSelectionListView extends ListView {
    private AmountModel amountData;
    /**
     * Kept from construction so populateList can build the adapter.
     */
    private Context context;

    public AmountSelectionListView(Context context) {
        super(context);
        init(context);
    }

    public AmountSelectionListView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    private void init(Context aContext){
        this.context = aContext;
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setAmountListItemListener(OnItemClickListener listener){
        setOnItemClickListener(listener);
    }

    public void setAmountSelectionData(AmountModel aAmountData){
        this.amountData =aAmountData;
        populateList();
    }

    /**
     * Rows come in a fixed order: account balance, statement balance, minimum payment due. A null
     * amount drops its row, so with only the last two set, statement balance is row 0 and minimum
     * due is row 1. amountData must be non-null here.
     */
    private void populateList(){
        List< Pair<String, String> > amountItems = new ArrayList< Pair<String, String> >();

        if (amountData.getAccountBalance() != null) {
            String description =
                    LocalizedStrings.get("lang.creditcard.amountselection.accountbalance", "Account Balance");

            amountItems.add(new Pair<String, String>(description, amountData.getAccountBalance()));
        }

        if (amountData.getStatementBalance() != null) {
            String description =
                    LocalizedStrings.get("lang.creditcard.amountselection.statementbalance", "Statement Balance");

            amountItems.add(new Pair<String, String>(description, amountData.getStatementBalance()));
        }

        if (amountData.getMinimumPaymentDue() != null) {
            String description =
                    LocalizedStrings.get("lang.creditcard.amountselection.minimumpaymentdue", "Minimum Payment Due");

            amountItems.add(new Pair<String, String>(description, amountData.getMinimumPaymentDue()));
        }

        AmountAdapter adapter = new AmountAdapter(context, AmountLayout.Layouts.ITEM, amountItems);

        //Set selected item
        if (amountData.getSelected() != null) {
            // The selection is pushed to the adapter only when the model has one; otherwise this
            // code marks no row as selected.
            adapter.setSelected(amountData.getSelected());
        }

        setAdapter(adapter);
    }
}
