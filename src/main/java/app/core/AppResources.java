/*
 * Gathers Android resource identifiers into nested constant groups so that callers can name them
 * under AppResources rather than R. ResourceIds serves a limits view with a dollar-amount section
 * and a check-count section, each split into daily, weekly and monthly rows that have label, value
 * and remaining cells. LayoutRes, IdRes, DimenRes and ItemTypes serve an account list made of
 * account rows, placeholder rows and section headers. The outer class and Style declare private
 * constructors, so neither can be instantiated.
 */
package app.core;

public final class AppResources {
    private AppResources() {
    }

    public static final class Style {
        /**
         * A literal int rather than an R reference, unlike every other resource constant in this
         * class.
         */
        public static final int STYLE_ID = 2131886124;

        private Style() {
        }
    }

    public static final class Layout {
        /**
         * Layout that holds the rows and cells listed in ResourceIds.
         */
        public static final int checkDepositLimit = R.layout.check_deposit_limit;
    }

    /**
     * For each period and section there are three ids (label, amount or count, remaining), for
     * example dailyLabel, dailyAmount and dailyRemaining for the daily dollar row.
     */
    public static final class ResourceIds {
        public static final int dollarTitle = R.id.dollarTitle;
        public static final int limitHeader = R.id.limitHeader;
        public static final int remainingHeader = R.id.remainingHeader;
        public static final int checkTitle = R.id.checkTitle;
        public static final int checkLimitHeader = R.id.checkLimitHeader;
        public static final int remainingCheckHeader = R.id.remainingCheckHeader;
        public static final int dailyLimitRow = R.id.dailyLimitRow;
        public static final int weeklyLimitRow = R.id.weeklyLimitRow;
        public static final int monthlyLimitRow = R.id.monthlyLimitRow;
        public static final int dailyCheckRow = R.id.dailyCheckRow;
        public static final int weeklyCheckRow = R.id.weeklyCheckRow;
        public static final int monthlyCheckRow = R.id.monthlyCheckRow;
        public static final int noticeText = R.id.noticeText;
        public static final int dailyLabel = R.id.dailyLabel;
        public static final int dailyAmount = R.id.dailyAmount;
        public static final int dailyRemaining = R.id.dailyRemaining;
        public static final int weeklyLabel = R.id.weeklyLabel;
        public static final int weeklyAmount = R.id.weeklyAmount;
        public static final int weeklyRemaining = R.id.weeklyRemaining;
        public static final int monthlyLabel = R.id.monthlyLabel;
        public static final int monthlyAmount = R.id.monthlyAmount;
        public static final int monthlyRemaining = R.id.monthlyRemaining;
        public static final int dailyCheckLabel = R.id.dailyCheckLabel;
        public static final int dailyCheckCount = R.id.dailyCheckCount;
        public static final int dailyCheckRemaining = R.id.dailyCheckRemaining;
        public static final int weeklyCheckLabel = R.id.weeklyCheckLabel;
        public static final int weeklyCheckCount = R.id.weeklyCheckCount;
        public static final int weeklyCheckRemaining = R.id.weeklyCheckRemaining;
        public static final int monthlyCheckLabel = R.id.monthlyCheckLabel;
        public static final int monthlyCheckCount = R.id.monthlyCheckCount;
        public static final int monthlyCheckRemaining = R.id.monthlyCheckRemaining;
        public static final int checkLimitsSection = R.id.checkLimitsSection;
        public static final int dollarLimitsSection = R.id.dollarLimitsSection;
    }

    /**
     * Layouts for the three kinds of account list row; ItemTypes gives the numeric view types for
     * the two non-data kinds.
     */
    public static final class LayoutRes {
        public static final int ACCOUNT_LAYOUT = R.layout.account_row;
        public static final int PLACEHOLDER_LAYOUT = R.layout.account_placeholder;
        public static final int SECTION_LAYOUT = R.layout.account_section;
    }

    /**
     * Views inside the account row and section layouts.
     */
    public static final class IdRes {
        public static final int ACCOUNT_TITLE = R.id.account_title;
        public static final int ACCOUNT_BALANCE = R.id.account_balance;
        public static final int ACCOUNT_SUBTITLE = R.id.account_subtitle;
        public static final int SECTION_TITLE = R.id.section_title;
    }

    public static final class DimenRes {
        public static final int ACCOUNT_LIST_TOP_PADDING = R.dimen.account_list_top_padding;
    }

    /** Row types of the account list's non-data rows. */
    public static final class ItemTypes {
        /**
         * Kept distinct from each other so a list adapter can tell a section header from a
         * placeholder by view type.
         */
        public static final int SECTION_TYPE = 1;
        public static final int PLACEHOLDER_TYPE = 2;
    }
}
