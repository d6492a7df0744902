/*
 * Shows a check deposit account's dollar and check-count limits as two tables, each with daily,
 * weekly and monthly rows giving the limit and what remains. onCreateView inflates the layout and
 * binds the titles, headers, rows and notice. onActivityCreated then reads the CheckDepositLimit
 * from the input data and calls populateViews, which fills each row whose limit and used value are
 * both present and hides the rest. Remaining values come from remainingAmount and remainingCount,
 * which subtract used from limit and clamp at zero. CheckDepositRules decides whether each whole
 * section stays, and table titles and filled rows get accessibility descriptions built from the
 * texts already shown.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanmetec.mbank.account.model.CheckDepositLimit;

public class CheckDepositLimitFragment extends BaseFragment {
    private TextView dollarTitle;
    private TextView limitHeader;
    private TextView remainingHeader;
    private TextView checkTitle;
    private TextView checkLimitHeader;
    private TextView remainingCheckHeader;
    private TextView noticeText;
    /**
     * Read in onActivityCreated from the input data; may be null, in which case no row is filled
     * or hidden.
     */
    private CheckDepositLimit limit;
    /**
     * Created in onCreate and asked, after the rows are filled, whether each whole section should
     * stay visible.
     */
    private CheckDepositRules rules;
    /**
     * The six rows are bound so populateViews can hide or describe them; the cells inside them are
     * looked up only when a row is filled.
     */
    private TableRow dailyLimitRow;
    private TableRow weeklyLimitRow;
    private TableRow monthlyLimitRow;
    private TableRow dailyCheckRow;
    private TableRow weeklyCheckRow;
    private TableRow monthlyCheckRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rules = new CheckDepositRules();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the layout comes back unattached and the fragment framework
        // adds it to the container.
        View root = inflater.inflate(AppResources.Layout.checkDepositLimit, container, false);
        bindViews(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so getView and every bound field exist when
        // populateViews runs.
        limit = (CheckDepositLimit) getInputData();
        populateViews();
    }

    /**
     * Every field that populateViews uses without a lookup is assigned here; findViewById returns
     * null for an id absent from the layout.
     */
    private void bindViews(View view) {
        dollarTitle = (TextView) view.findViewById(AppResources.ResourceIds.dollarTitle);
        limitHeader = (TextView) view.findViewById(AppResources.ResourceIds.limitHeader);
        remainingHeader = (TextView) view.findViewById(AppResources.ResourceIds.remainingHeader);
        checkTitle = (TextView) view.findViewById(AppResources.ResourceIds.checkTitle);
        checkLimitHeader = (TextView) view.findViewById(AppResources.ResourceIds.checkLimitHeader);
        remainingCheckHeader = (TextView) view.findViewById(AppResources.ResourceIds.remainingCheckHeader);
        dailyLimitRow = (TableRow) view.findViewById(AppResources.ResourceIds.dailyLimitRow);
        weeklyLimitRow = (TableRow) view.findViewById(AppResources.ResourceIds.weeklyLimitRow);
        monthlyLimitRow = (TableRow) view.findViewById(AppResources.ResourceIds.monthlyLimitRow);
        dailyCheckRow = (TableRow) view.findViewById(AppResources.ResourceIds.dailyCheckRow);
        weeklyCheckRow = (TableRow) view.findViewById(AppResources.ResourceIds.weeklyCheckRow);
        monthlyCheckRow = (TableRow) view.findViewById(AppResources.ResourceIds.monthlyCheckRow);
        noticeText = (TextView) view.findViewById(AppResources.ResourceIds.noticeText);
    }

    private void populateViews() {
        // getView returns the root from onCreateView; the per-row label, amount and remaining
        // cells are found through it.
        View view = getView();

        // Dollar limits section
        dollarTitle.setText(LocalizedStrings.get("lang.checkdeposit.dollar.limits.title", "DOLLAR LIMITS"));
        // The title's description is built from the text just set, so with default strings the
        // dollar table reads as DOLLAR LIMITS table.
        dollarTitle.setContentDescription(String.format(LocalizedStrings.get("lang.checkdeposit.accessibility.adaDepositLimit.table", "%s table"), dollarTitle.getText().toString()));
        // The header texts are read back by every row description below, so they have to be set
        // before the rows.
        limitHeader.setText(LocalizedStrings.get("lang.checkdeposit.limit.title", "Limit"));
        remainingHeader.setText(LocalizedStrings.get("lang.checkdeposit.remaining.title", "Remaining"));

        // Check limits section
        checkTitle.setText(LocalizedStrings.get("lang.checkdeposit.check.limits.title", "CHECK LIMITS"));
        // Same pattern for the check table, which with defaults reads as CHECK LIMITS table.
        checkTitle.setContentDescription(String.format(LocalizedStrings.get("lang.checkdeposit.accessibility.adaDepositLimit.table", "%s table"), checkTitle.getText().toString()));
        checkLimitHeader.setText(LocalizedStrings.get("lang.checkdeposit.limit.title", "Limit"));
        remainingCheckHeader.setText(LocalizedStrings.get("lang.checkdeposit.remaining.title", "Remaining"));

        // A null limit skips all six rows, leaving them as the layout has them.
        if (limit != null) {
            // Daily dollar limits
            if (limit.getDailyAmountLimit() != null && limit.getDailyAmountLimitUsed() != null) {
                // A row is filled only when both its limit and its used value are non-null;
                // otherwise the else branch hides it and remainingAmount is never called for it.
                TextView dailyLabel = (TextView) view.findViewById(AppResources.ResourceIds.dailyLabel);
                TextView dailyAmount = (TextView) view.findViewById(AppResources.ResourceIds.dailyAmount);
                TextView dailyRemaining = (TextView) view.findViewById(AppResources.ResourceIds.dailyRemaining);
                dailyLabel.setText(LocalizedStrings.get("lang.checkdeposit.limits.daily", "Daily"));
                dailyAmount.setText(AmountFormatter.format(limit.getDailyAmountLimit()));
                // remainingAmount gets the same localized label it compares against, so the daily
                // branch is chosen; a limit of 5000 with 1200 used shows 3800 after
                // AmountFormatter.
                dailyRemaining.setText(AmountFormatter.format(remainingAmount(limit, LocalizedStrings.get("lang.checkdeposit.limits.daily", "Daily"))));
                // The six placeholders take amount, label, header, remaining, label, header, so
                // with defaults the row reads You have <limit> Daily Limit and <remaining> Daily
                // Remaining.
                dailyLimitRow.setContentDescription(String.format(LocalizedStrings.get("lang.checkdeposit.accessibility.adaDepositLimit.dollarRow", "You have %s %s %s and %s %s %s"),
                        dailyAmount.getText().toString(),
                        dailyLabel.getText().toString(),
                        limitHeader.getText().toString(),
                        dailyRemaining.getText().toString(),
                        dailyLabel.getText().toString(),
                        remainingHeader.getText().toString()));
            } else {
                // GONE also removes the row's space from the table.
                dailyLimitRow.setVisibility(View.GONE);
            }

            // Weekly dollar limits
            if (limit.getWeeklyAmountLimit() != null && limit.getWeeklyAmountLimitUsed() != null) {
                TextView weeklyLabel = (TextView) view.findViewById(AppResources.ResourceIds.weeklyLabel);
                TextView weeklyAmount = (TextView) view.findViewById(AppResources.ResourceIds.weeklyAmount);
                TextView weeklyRemaining = (TextView) view.findViewById(AppResources.ResourceIds.weeklyRemaining);
                weeklyLabel.setText(LocalizedStrings.get("lang.checkdeposit.limits.weekly", "Weekly"));
                weeklyAmount.setText(AmountFormatter.format(limit.getWeeklyAmountLimit()));
                // Same subtraction for the weekly period, with the remainder clamped at zero
                // before formatting.
                weeklyRemaining.setText(AmountFormatter.format(remainingAmount(limit, LocalizedStrings.get("lang.checkdeposit.limits.weekly", "Weekly"))));
                weeklyLimitRow.setContentDescription(String.format(LocalizedStrings.get("lang.checkdeposit.accessibility.adaDepositLimit.dollarRow", "You have %s %s %s and %s %s %s"),
                        weeklyAmount.getText().toString(),
                        weeklyLabel.getText().toString(),
                        limitHeader.getText().toString(),
                        weeklyRemaining.getText().toString(),
                        weeklyLabel.getText().toString(),
                        remainingHeader.getText().toString()));
            } else {
                // Hidden, like the daily row, when either weekly value is missing.
                weeklyLimitRow.setVisibility(View.GONE);
            }

            // Monthly dollar limits
            if (limit.getMonthlyAmountLimit() != null && limit.getMonthlyAmountLimitUsed() != null) {
                TextView monthlyLabel = (TextView) view.findViewById(AppResources.ResourceIds.monthlyLabel);
                TextView monthlyAmount = (TextView) view.findViewById(AppResources.ResourceIds.monthlyAmount);
                TextView monthlyRemaining = (TextView) view.findViewById(AppResources.ResourceIds.monthlyRemaining);
                monthlyLabel.setText(LocalizedStrings.get("lang.checkdeposit.limits.monthly", "Monthly"));
                monthlyAmount.setText(AmountFormatter.format(limit.getMonthlyAmountLimit()));
                // A month with more used than allowed, e.g. 2000 of 1500, shows zero rather than a
                // negative amount.
                monthlyRemaining.setText(AmountFormatter.format(remainingAmount(limit, LocalizedStrings.get("lang.checkdeposit.limits.monthly", "Monthly"))));
                monthlyLimitRow.setContentDescription(String.format(LocalizedStrings.get("lang.checkdeposit.accessibility.adaDepositLimit.dollarRow", "You have %s %s %s and %s %s %s"),
                        monthlyAmount.getText().toString(),
                        monthlyLabel.getText().toString(),
                        limitHeader.getText().toString(),
                        monthlyRemaining.getText().toString(),
                        monthlyLabel.getText().toString(),
                        remainingHeader.getText().toString()));
            } else {
                monthlyLimitRow.setVisibility(View.GONE);
            }

            // Daily check limits
            if (limit.getDailyTotalNumber() != null && limit.getDailyTotalNumberUsed() != null) {
                // The check rows mirror the dollar rows but show counts and use the check table's
                // headers in their descriptions.
                TextView dailyCheckLabel = (TextView) view.findViewById(AppResources.ResourceIds.dailyCheckLabel);
                TextView dailyCheckCount = (TextView) view.findViewById(AppResources.ResourceIds.dailyCheckCount);
                TextView dailyCheckRemaining = (TextView) view.findViewById(AppResources.ResourceIds.dailyCheckRemaining);
                dailyCheckLabel.setText(LocalizedStrings.get("lang.checkdeposit.limits.daily", "Daily"));
                dailyCheckCount.setText(String.valueOf(limit.getDailyTotalNumber()));
                // Counts go to setText as Strings; an int passed here would be taken as a resource id.
                dailyCheckRemaining.setText(remainingCount(limit, LocalizedStrings.get("lang.checkdeposit.limits.daily", "Daily")));
                // With defaults this reads You have <count> checks Daily Limit and <remaining>
                // checks Daily Remaining.
                dailyCheckRow.setContentDescription(String.format(LocalizedStrings.get("lang.checkdeposit.accessibility.adaDepositLimit.checkRow", "You have %s checks %s %s and %s checks %s %s"),
                        dailyCheckCount.getText().toString(),
                        dailyCheckLabel.getText().toString(),
                        checkLimitHeader.getText().toString(),
                        dailyCheckRemaining.getText().toString(),
                        dailyCheckLabel.getText().toString(),
                        remainingCheckHeader.getText().toString()));
            } else {
                // A missing daily count or used count hides only this row; the check table's title
                // stays unless the rules hide the section.
                dailyCheckRow.setVisibility(View.GONE);
            }

            // Weekly check limits
            if (limit.getWeeklyTotalNumber() != null && limit.getWeeklyTotalNumberUsed() != null) {
                TextView weeklyCheckLabel = (TextView) view.findViewById(AppResources.ResourceIds.weeklyCheckLabel);
                TextView weeklyCheckCount = (TextView) view.findViewById(AppResources.ResourceIds.weeklyCheckCount);
                TextView weeklyCheckRemaining = (TextView) view.findViewById(AppResources.ResourceIds.weeklyCheckRemaining);
                weeklyCheckLabel.setText(LocalizedStrings.get("lang.checkdeposit.limits.weekly", "Weekly"));
                weeklyCheckCount.setText(String.valueOf(limit.getWeeklyTotalNumber()));
                weeklyCheckRemaining.setText(remainingCount(limit, LocalizedStrings.get("lang.checkdeposit.limits.weekly", "Weekly")));
                weeklyCheckRow.setContentDescription(String.format(LocalizedStrings.get("lang.checkdeposit.accessibility.adaDepositLimit.checkRow", "You have %s checks %s %s and %s checks %s %s"),
                        weeklyCheckCount.getText().toString(),
                        weeklyCheckLabel.getText().toString(),
                        checkLimitHeader.getText().toString(),
                        weeklyCheckRemaining.getText().toString(),
                        weeklyCheckLabel.getText().toString(),
                        remainingCheckHeader.getText().toString()));
            } else {
                weeklyCheckRow.setVisibility(View.GONE);
            }

            // Monthly check limits
            if (limit.getMonthlyTotalNumber() != null && limit.getMonthlyTotalNumberUsed() != null) {
                TextView monthlyCheckLabel = (TextView) view.findViewById(AppResources.ResourceIds.monthlyCheckLabel);
                TextView monthlyCheckCount = (TextView) view.findViewById(AppResources.ResourceIds.monthlyCheckCount);
                TextView monthlyCheckRemaining = (TextView) view.findViewById(AppResources.ResourceIds.monthlyCheckRemaining);
                monthlyCheckLabel.setText(LocalizedStrings.get("lang.checkdeposit.limits.monthly", "Monthly"));
                monthlyCheckCount.setText(String.valueOf(limit.getMonthlyTotalNumber()));
                // remainingCount already returns a String, so its result goes to setText as it is;
                // 30 allowed with 12 used shows 18.
                monthlyCheckRemaining.setText(remainingCount(limit, LocalizedStrings.get("lang.checkdeposit.limits.monthly", "Monthly")));
                monthlyCheckRow.setContentDescription(String.format(LocalizedStrings.get("lang.checkdeposit.accessibility.adaDepositLimit.checkRow", "You have %s checks %s %s and %s checks %s %s"),
                        monthlyCheckCount.getText().toString(),
                        monthlyCheckLabel.getText().toString(),
                        checkLimitHeader.getText().toString(),
                        monthlyCheckRemaining.getText().toString(),
                        monthlyCheckLabel.getText().toString(),
                        remainingCheckHeader.getText().toString()));
            } else {
                monthlyCheckRow.setVisibility(View.GONE);
            }
        }

        // Notice text
        String notice = LocalizedStrings.get("lang.checkdeposit.limits.notice", " ");
        // The fallback is a single space, which trims to empty, so the notice is hidden whenever
        // no localized text exists; a null lookup hides it too.
        if (notice == null || notice.trim().isEmpty()) {
            noticeText.setVisibility(View.GONE);
        } else {
            noticeText.setText(notice);
        }

        // Hide sections with no data
        if (!rules.hasCheckLimits(limit)) {
            // Section visibility is decided by CheckDepositRules on the same limit, which may be
            // null here, separately from the per-row checks above.
            view.findViewById(AppResources.ResourceIds.checkLimitsSection).setVisibility(View.GONE);
        }
        if (!rules.hasDollarLimits(limit)) {
            view.findViewById(AppResources.ResourceIds.dollarLimitsSection).setVisibility(View.GONE);
        }
    }

    /**
     * Picks the period by comparing type case-insensitively with each localized label, subtracts
     * used from limit for the match and clamps negatives to 0.0; an unmatched label or a null pair
     * leaves 0.0.
     */
    private Double remainingAmount(CheckDepositLimit limit, String type) {
        Double result = 0.0;
        if (type.compareToIgnoreCase(LocalizedStrings.get("lang.checkdeposit.limits.daily", "Daily")) == 0) {
            if (limit.getDailyAmountLimit() != null && limit.getDailyAmountLimitUsed() != null) {
                result = (Double.valueOf(limit.getDailyAmountLimit()) - Double.valueOf(limit.getDailyAmountLimitUsed()));
            }
        }
        // The three checks are separate ifs, so if two labels localize to the same text the later
        // period's result wins.
        if (type.compareToIgnoreCase(LocalizedStrings.get("lang.checkdeposit.limits.weekly", "Weekly")) == 0) {
            if (limit.getWeeklyAmountLimit() != null && limit.getWeeklyAmountLimitUsed() != null) {
                result = (Double.valueOf(limit.getWeeklyAmountLimit()) - Double.valueOf(limit.getWeeklyAmountLimitUsed()));
            }
        }
        if (type.compareToIgnoreCase(LocalizedStrings.get("lang.checkdeposit.limits.monthly", "Monthly")) == 0) {
            if (limit.getMonthlyAmountLimit() != null && limit.getMonthlyAmountLimitUsed() != null) {
                result = (Double.valueOf(limit.getMonthlyAmountLimit()) - Double.valueOf(limit.getMonthlyAmountLimitUsed()));
            }
        }
        // Clamp: 500 allowed and 650 used gives -150, returned as 0.0.
        if (result < 0.0) {
            result = 0.0;
        }
        return result;
    }

    /**
     * Counterpart of remainingAmount for check counts, using Integer arithmetic and returning the
     * clamped result as text so it can go straight into setText.
     */
    private String remainingCount(CheckDepositLimit limit, String type) {
        Integer result = 0;
        if (type.compareToIgnoreCase(LocalizedStrings.get("lang.checkdeposit.limits.daily", "Daily")) == 0) {
            if (limit.getDailyTotalNumber() != null && limit.getDailyTotalNumberUsed() != null) {
                // The used count is subtracted from the total for the matching period, e.g. daily
                // 10 with 4 used gives 6.
                result = (Integer.valueOf(limit.getDailyTotalNumber()) - Integer.valueOf(limit.getDailyTotalNumberUsed()));
            }
        }
        if (type.compareToIgnoreCase(LocalizedStrings.get("lang.checkdeposit.limits.weekly", "Weekly")) == 0) {
            if (limit.getWeeklyTotalNumber() != null && limit.getWeeklyTotalNumberUsed() != null) {
                result = (Integer.valueOf(limit.getWeeklyTotalNumber()) - Integer.valueOf(limit.getWeeklyTotalNumberUsed()));
            }
        }
        if (type.compareToIgnoreCase(LocalizedStrings.get("lang.checkdeposit.limits.monthly", "Monthly")) == 0) {
            if (limit.getMonthlyTotalNumber() != null && limit.getMonthlyTotalNumberUsed() != null) {
                result = (Integer.valueOf(limit.getMonthlyTotalNumber()) - Integer.valueOf(limit.getMonthlyTotalNumberUsed()));
            }
        }
        // A monthly limit of 30 with 35 used gives -5, shown as 0.
        if (result < 0) {
            result = 0;
        }
        return String.valueOf(result);
    }
}
