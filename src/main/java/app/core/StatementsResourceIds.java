/*
 * Collects the statements screens' layout and view ids from the generated R class into constants
 * grouped by kind, so the screens reference them from one place. Layout holds whole-screen
 * layouts, ItemLayout holds the list row layouts, and Id holds the views inside them.
 */
package app.core;

/** Resource ids of the statements screens. */
public final class StatementsResourceIds {
    /**
     * The constructor is private because the class only holds constants.
     */
    private StatementsResourceIds() {
    }

    public static final class Layout {
        /**
         * Each value is the R constant itself, so it follows the generated id.
         */
        public static final int LAYOUT_STATEMENTS = R.layout.statements_landing;
        public static final int LAYOUT_STATEMENTS_DOCUMENTS = R.layout.statements_documents;
        public static final int LAYOUT_STATEMENTS_EMPTY = R.layout.statements_empty;
    }

    public static final class ItemLayout {
        /**
         * There is one row layout for each kind of list row: header, account, document and error
         * label.
         */
        public static final int statements_header_item = R.layout.statements_header_item;
        public static final int statements_account_item = R.layout.statements_account_item;
        public static final int statements_document_item = R.layout.statements_document_item;
        public static final int statements_error_label_item = R.layout.statements_error_label_item;
    }

    public static final class Id {
        /**
         * These are the screen-level views that code looks up; ProgressModel finds ID_PROGRESS.
         */
        public static final int ID_CONTENT_CONTAINER = R.id.statements_content_container;
        public static final int ID_LANDING_RECYCLER_VIEW = R.id.statements_landing_recycler_view;
        public static final int ID_TEXT_DESCRIPTION = R.id.statements_text_description;
        public static final int ID_PROGRESS = R.id.statements_progress;
        /**
         * These views sit inside the row layouts.
         */
        public static final int sectionHeaderTitleTextView = R.id.sectionHeaderTitleTextView;
        public static final int accountNameTextView = R.id.accountNameTextView;
        public static final int layoutDividerAccount = R.id.layoutDividerAccount;
        public static final int documentNameTextView = R.id.documentNameTextView;
        public static final int documentDateTextView = R.id.documentDateTextView;
        public static final int errorNameTextView = R.id.errorNameTextView;
    }
}
