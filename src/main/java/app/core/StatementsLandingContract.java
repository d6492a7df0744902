/*
 * Pairs a statements landing view with its presenter: the presenter fetches accounts and documents
 * and resolves a document's viewing URL, while the view shows loading state, renders the lists or
 * errors and navigates to a document. View is tied to Presenter through BaseView's type parameter.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Declares work of the view and presenter related to Statements View.
 */
public interface StatementsLandingContract {

    interface View extends BaseView<Presenter> {

        void emptyLandingAccountsAndDocuments();

        void renderAccounts(@Nullable List<? extends Object> accounts);

        void showAccountsError(@Nullable Exception e);

        void renderDocuments(@Nullable List<? extends Object> documents);

        void showStatementsError(@Nullable Exception e);

        void renderAccountsAndDocuments(@Nullable List<? extends Object> userAccounts, @Nullable List<? extends Object> userDocuments);

        void showLoading();

        void hideLoading();

        void showDocumentLoadError();

        boolean isContainerEmpty();

        void showDocumentsError(@Nullable String errorMessage);

        void goToDocumentsView(@Nullable Object obj);

        void addAccountsDocumentsView();

        void clearContent();
    }

    interface Presenter {

        void validateAccounts();

        void retrieveAccounts();

        void retrieveDocuments();

        void cancelRequest();

        /**
         * The viewer manager may be null, so an implementation must cope with a document that has
         * no viewer to hand the URL to.
         */
        void getDocumentFinalUrl(@NonNull StatementsDocument document,
                                 @Nullable StatementsDocumentViewing documentViewerManager);
    }
}
