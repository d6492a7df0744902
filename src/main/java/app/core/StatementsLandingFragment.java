/*
 * Runs the statements landing screen, which lists accounts and documents in one scrolling list
 * inside a content container. Once the activity is created, it builds the document viewer and the
 * presenter, then asks the presenter to fetch accounts, handing the presenter this fragment as its
 * view. The View callbacks fill one shared row list, statements: an accounts header with its
 * accounts, then a documents header with its documents or error rows. The adapter is built once
 * over that list, and later document sections go to it through addDocuments. A tap on a row either
 * navigates to an account or opens a document, remotely through the presenter or locally through
 * the viewer, whose callbacks end the progress indicator or ask to save the file.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetec.mbank.statements.common.StatementsDocumentException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatementsLandingFragment extends StatementsBaseFragment implements StatementsLandingContract.View, StatementsDocumentViewing.DocumentHandler {
    /**
     * Maps view ids to views found in the fragment's root; cleared in onDestroyView so views from
     * a destroyed layout are not returned.
     */
    private HashMap _$_findViewCache;
    @Nullable
    private List<? extends Object> accounts;
    @Nullable
    private StatementsDocumentViewing documentViewerManager;
    @Nullable
    private List<? extends Object> documents;
    @Nullable
    private RecyclerView landingRecyclerView;
    /**
     * Set in onAttach and used as the context for inflating, logging and dialogs; it is null
     * before attach.
     */
    private FragmentActivity statementsLandingActivity;
    @Nullable
    private StatementsLandingContract.Presenter statementsLandingPresenter;
    @Nullable
    private StatementsAdapter statementsAdapter;
    /**
     * The rows behind the list, with a header at index 0; a tapped position is looked up here to
     * find its item.
     */
    @Nullable
    private List<Object> statements;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on first use.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // On a miss the id is looked up in the root view; with no root yet it returns null and
        // caches nothing, and a stored null is retried on the next call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Nullable
    public final List<Object> getAccounts() {
        return (List<Object>) this.accounts;
    }

    public final void setAccounts(@Nullable List<? extends Object> list) {
        this.accounts = list;
    }

    public final void setDocuments(@Nullable List<? extends Object> list) {
        this.documents = list;
    }

    @Nullable
    public final List<Object> getDocuments() {
        return (List<Object>) this.documents;
    }

    @Nullable
    public final List<Object> getStatements() {
        return this.statements;
    }

    public final void setStatements(@Nullable List<Object> list) {
        this.statements = list;
    }

    public final void setLandingRecyclerView(@Nullable RecyclerView recyclerView) {
        this.landingRecyclerView = recyclerView;
    }

    @Nullable
    public final RecyclerView getLandingRecyclerView() {
        return this.landingRecyclerView;
    }

    @Nullable
    public final StatementsLandingContract.Presenter getStatementsLandingPresenter() {
        return this.statementsLandingPresenter;
    }

    public final void setStatementsLandingPresenter(@Nullable StatementsLandingContract.Presenter presenter) {
        this.statementsLandingPresenter = presenter;
    }

    public final void setStatementsAdapter(@Nullable StatementsAdapter statementsAdapter) {
        this.statementsAdapter = statementsAdapter;
    }

    @Nullable
    public final StatementsAdapter getStatementsAdapter() {
        return this.statementsAdapter;
    }

    @Nullable
    public final StatementsDocumentViewing getDocumentViewerManager() {
        return this.documentViewerManager;
    }

    public final void setDocumentViewerManager(@Nullable StatementsDocumentViewing statementsDocumentViewing) {
        this.documentViewerManager = statementsDocumentViewing;
    }

    /**
     * Has the same effect as setStatementsLandingPresenter; the presenter is installed through it
     * in onActivityCreated.
     */
    public void setPresenter(@NotNull StatementsLandingContract.Presenter presenter) {
        this.statementsLandingPresenter = presenter;
    }

    @Override
    public void addAccountsDocumentsView() {
        // Logged each time the list view is built, the same event the empty-state path logs.
        getLoggingService().logStatementsLoadedEvent(this.statementsLandingActivity);
        // A new list view starts from no rows, and its adapter is made anew over the rows it shows.
        this.statements = null;
        this.statementsAdapter = null;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.statementsLandingActivity);
        // Inflated with no parent; the next steps attach it to the content container.
        View inflate = LayoutInflater.from(this.statementsLandingActivity).inflate(StatementsResourceIds.Layout.LAYOUT_STATEMENTS_DOCUMENTS, null, false);
        this.landingRecyclerView = inflate.findViewById(StatementsResourceIds.Id.ID_LANDING_RECYCLER_VIEW);
        RecyclerView recyclerView = this.landingRecyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        ((FrameLayout) _$_findCachedViewById(StatementsResourceIds.Id.ID_CONTENT_CONTAINER)).addView(inflate);
        // The tap listener is added only when an activity was captured in onAttach and the list
        // view was found in the layout.
        FragmentActivity fragmentActivity = this.statementsLandingActivity;
        if (fragmentActivity != null) {
            RecyclerView recyclerView2 = this.landingRecyclerView;
            if (recyclerView2 != null) {
                // The tapped position indexes statements; if statements is null, null is passed,
                // which goToDocumentsView ignores.
                recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(fragmentActivity, recyclerView2, new RecyclerItemClickCallback() {
                    @Override
                    public void onItemClick(@NotNull View view, int i) {
                        StatementsLandingFragment fragment = StatementsLandingFragment.this;
                        List<Object> list = fragment.getStatements();
                        fragment.goToDocumentsView(list != null ? list.get(i) : null);
                    }

                    @Override
                    public void onLongItemClick(@NotNull View view, int i) {
                    }
                }));
            }
        }
    }

    @Override
    public void goToDocumentsView(@Nullable Object item) {
        // An AccountItem navigates to the documents route with the item as argument, and a
        // DocumentDownloadResult is opened in place; rows of any other type, or null, do nothing.
        if (item instanceof AccountItem) {
            Navigator.navigate("statements.documents", getActivity(), item);
        } else if (item instanceof DocumentDownloadResult) {
            openDocument(item);
        }
    }

    @Override
    public void showLoading() {
        // The progress indicator is owned by the shared nav view model, so it is shown across the
        // whole activity.
        getMBankNavViewModel().showProgress();
    }

    @Override
    public void hideLoading() {
        getMBankNavViewModel().hideProgress();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The container is not passed as root here, because the framework attaches the returned
        // view itself.
        return layoutInflater.inflate(StatementsResourceIds.Layout.LAYOUT_STATEMENTS, viewGroup, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        // The viewer is created before the presenter, and the presenter is set before
        // retrieveAccounts, which does nothing while the presenter is null.
        super.onActivityCreated(bundle);
        this.documentViewerManager = new StatementsDocumentViewing(this.statementsLandingActivity, this);
        setPresenter((StatementsLandingContract.Presenter) new StatementsLandingPresenter((StatementsLandingContract.View) this, StatementsInjection.INSTANCE.provideAccountRepository()));
        retrieveAccounts();
    }

    @Override
    public void onAttach(@Nullable Context context) {
        super.onAttach(context);
        // Kept so that later callbacks have a context even when they run outside the fragment's
        // active view.
        this.statementsLandingActivity = getActivity();
    }

    public final void retrieveAccounts() {
        StatementsLandingContract.Presenter presenter = this.statementsLandingPresenter;
        if (presenter != null) {
            presenter.retrieveAccounts();
        }
    }

    @Override
    public void renderAccountsAndDocuments(@Nullable List<? extends Object> userAccounts, @Nullable List<? extends Object> userDocuments) {
        // Accounts come first because renderAccounts replaces statements and creates the adapter,
        // and renderDocuments then hands its rows to that adapter; accounts [A1, A2] and documents
        // [D1] give rows [accounts header, A1, A2] plus [documents header, D1] through
        // addDocuments.
        renderAccounts(userAccounts);
        renderDocuments(userDocuments);
    }

    @Override
    public void renderAccounts(@Nullable List<? extends Object> list) {
        this.accounts = list;
        // Each call starts a new list, which drops any rows added before it.
        this.statements = new ArrayList();
        List<Object> list2 = this.statements;
        if (list2 != null) {
            // Inserting at 0 into the empty list makes the header the first row.
            list2.add(0, new LandingHeader(getLocalization().lang("lang.statements.landing.title.accounts", "Account Statements")));
        }
        if (list != null) {
            List<Object> list3 = this.statements;
            if (list3 != null) {
                // Accounts go in after the header; a null list leaves only the header.
                list3.addAll(1, list);
            }
        }
        RecyclerView recyclerView = this.landingRecyclerView;
        // With no list view nothing is attached; createStatementsAdapter returns the adapter it
        // made earlier if there is one.
        if (recyclerView != null) {
            recyclerView.setAdapter(createStatementsAdapter());
        }
    }

    @Override
    public void renderDocuments(@Nullable List<? extends Object> list) {
        this.documents = list;
        LandingHeader landingHeader = new LandingHeader(getLocalization().lang("lang.statements.landing.title.documents", "Documents"));
        ArrayList arrayList = new ArrayList();
        arrayList.add(landingHeader);
        if (list != null) {
            // Documents go in after their own header; a null list leaves only the header.
            arrayList.addAll(1, list);
        }
        StatementsAdapter adapter = this.statementsAdapter;
        // Once an adapter exists, the document rows go to it; otherwise they are appended to
        // statements, which is created here if needed, and an adapter is built over the combined
        // list.
        if (adapter != null) {
            adapter.addDocuments(arrayList);
        } else {
            if (this.statements == null) {
                this.statements = new ArrayList();
            }
            List<Object> list2 = this.statements;
            if (list2 != null) {
                list2.addAll(arrayList);
            }
            RecyclerView recyclerView = this.landingRecyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(createStatementsAdapter());
            }
        }
    }

    @Override
    public void emptyLandingAccountsAndDocuments() {
        getLoggingService().logStatementsLoadedEvent(getActivity());
        // Inflated without a parent and then added to the content container in place of the list.
        View inflate = LayoutInflater.from(getActivity()).inflate(StatementsResourceIds.Layout.LAYOUT_STATEMENTS_EMPTY, null, false);
        TextView textView = inflate.findViewById(StatementsResourceIds.Id.ID_TEXT_DESCRIPTION);
        textView.setText(getLocalization().lang("lang.statements.landing.message.noAccountsAndDocumentsFound", "You do not have any eligible userAccounts for Statement and Document online mobile viewing"));
        ((FrameLayout) _$_findCachedViewById(StatementsResourceIds.Id.ID_CONTENT_CONTAINER)).addView(inflate);
    }

    /**
     * Creates the adapter only once for each list view, and only when statements is non-null;
     * otherwise returns null.
     * accounts and documents are passed as they are at creation time.
     */
    private final StatementsAdapter createStatementsAdapter() {
        if (this.statementsAdapter == null) {
            List<Object> list = this.statements;
            if (list != null) {
                this.statementsAdapter = new StatementsAdapter(list, this.accounts, this.documents);
            }
        }
        return this.statementsAdapter;
    }

    @Override
    public boolean isContainerEmpty() {
        // Returns false when the container cannot be found, for example when there is no view yet,
        // and true only when it has no children.
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(StatementsResourceIds.Id.ID_CONTENT_CONTAINER);
        return frameLayout != null && frameLayout.getChildCount() == 0;
    }

    @Override
    public void showAccountsError(@Nullable Exception exc) {
        // Logged with a fixed code and message under the statements-loaded event name.
        getLoggingService().logError(this.statementsLandingActivity, 1000, "The statements feature could not load", "STATEMENTS_LOADED");
        ErrorDialogHandler errorDialogHandler = getErrorDialogHandler();
        // Without a handler no dialog is shown and the failure is only logged.
        if (errorDialogHandler != null) {
            // Retry reloads through the base fragment
            errorDialogHandler.showErrorWithRetry(exc, this.statementsLandingActivity, new Runnable() {
                @Override
                public final void run() {
                    StatementsLandingFragment.this.reload();
                }
            });
        }
    }

    @Override
    public void showStatementsError(@Nullable Exception exc) {
        // The accounts header and an error row are appended to the current statements rather than
        // replacing it, and then the adapter is attached.
        LandingHeader landingHeader = new LandingHeader(getLocalization().lang("lang.statements.landing.title.accounts", "Account Statements"));
        ErrorItem errorItem = new ErrorItem(getLocalization().lang("lang.error.1010", "The service is momentarily unavailable. Try again or come back later."));
        ArrayList arrayList = new ArrayList();
        arrayList.add(landingHeader);
        arrayList.add(errorItem);
        // Created here if needed, so that the error shows even when renderAccounts never ran.
        if (this.statements == null) {
            this.statements = new ArrayList();
        }
        List<Object> list = this.statements;
        if (list != null) {
            list.addAll(arrayList);
        }
        RecyclerView recyclerView = this.landingRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(createStatementsAdapter());
        }
    }

    @Override
    public void showDocumentsError(@Nullable String errorMessage) {
        LandingHeader landingHeader = new LandingHeader(getLocalization().lang("lang.statements.landing.title.documents", "Documents"));
        // A null message falls back to the localized service-unavailable text; otherwise the given
        // text is shown as it is.
        ErrorItem errorItem = errorMessage == null ? new ErrorItem(getLocalization().lang("lang.error.1010", "The service is momentarily unavailable. Try again or come back later.")) : new ErrorItem(errorMessage);
        ArrayList arrayList = new ArrayList();
        arrayList.add(landingHeader);
        arrayList.add(errorItem);
        // Follows the same path as renderDocuments: the rows go to an existing adapter, or are
        // appended to statements, which then backs a new adapter.
        StatementsAdapter adapter = this.statementsAdapter;
        if (adapter != null) {
            adapter.addDocuments(arrayList);
        } else {
            if (this.statements == null) {
                this.statements = new ArrayList();
            }
            List<Object> list = this.statements;
            if (list != null) {
                list.addAll(arrayList);
            }
            RecyclerView recyclerView = this.landingRecyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(createStatementsAdapter());
            }
        }
    }

    /**
     * Removes every child view, so isContainerEmpty returns true afterwards.
     */
    @Override
    public void clearContent() {
        ((FrameLayout) _$_findCachedViewById(StatementsResourceIds.Id.ID_CONTENT_CONTAINER)).removeAllViews();
    }

    /**
     * Progress shown here is hidden by onCompleteAction or showDocumentLoadError, both of which
     * hide it.
     */
    private final void openDocument(Object item) {
        if (item instanceof DocumentDownloadResult) {
            getMBankNavViewModel().showProgress();
            getLoggingService().logDocumentSelectedEvent(this.statementsLandingActivity, ((DocumentDownloadResult) item).getDocumentId());
            // A remote document needs its final URL resolved by the presenter, which is given the
            // viewer to use; a local one is opened straight from the viewer.
            if (!((DocumentDownloadResult) item).isLocal()) {
                StatementsLandingContract.Presenter presenter = this.statementsLandingPresenter;
                if (presenter != null) {
                    presenter.getDocumentFinalUrl((DocumentDownloadResult) item, this.documentViewerManager);
                }
            } else {
                StatementsDocumentViewing statementsDocumentViewing = this.documentViewerManager;
                if (statementsDocumentViewing != null) {
                    statementsDocumentViewing.openLocal((DocumentDownloadResult) item);
                }
            }
        }
    }

    @Override
    public void onDocumentError() {
        // A viewer error is shown the same way as any other document load failure.
        showDocumentLoadError();
    }

    /**
     * Asks before saving. url reaches downloadFile only when the user confirms; cancel does
     * nothing.
     */
    @Override
    public void onDownloadAction(@NotNull final String url) {
        String text = getLocalization().lang("lang.statements.documents.dialog.title", "Save Document?");
        String message = getLocalization().lang("lang.statements.documents.dialog.message", "No PDF viewing application detected.  Do you want to save the file to your Downloads folder?");
        // The button labels come from LocalizedStrings, while the title and message come from
        // getLocalization.
        String L = LocalizedStrings.L("lang.common.action.ok", "OK");
        // The viewer is read when the user confirms, not when the dialog opens; if it is null by
        // then, nothing is downloaded.
        Function0<Unit> saveAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                StatementsDocumentViewing statementsDocumentViewing = StatementsLandingFragment.this.getDocumentViewerManager();
                if (statementsDocumentViewing != null) {
                    statementsDocumentViewing.downloadFile(url);
                }
                return Unit.INSTANCE;
            }
        };
        String cancel = LocalizedStrings.L("lang.common.action.cancel", "Cancel");
        // Cancel uses the shared no-op singleton, so no new callback is made for each dialog.
        showDialog(text, message, L, saveAction, cancel, CancelAction.INSTANCE);
    }

    @Override
    public void onCompleteAction() {
        // Ends the progress that openDocument started.
        getMBankNavViewModel().hideProgress();
    }

    @Override
    public void showDocumentLoadError() {
        getMBankNavViewModel().hideProgress();
        // A new generic document exception is built each time, so the dialog does not show the
        // cause of the failure.
        StatementsDocumentException statementsDocumentException = new StatementsDocumentException();
        ErrorDialogHandler errorDialogHandler = getErrorDialogHandler();
        if (errorDialogHandler != null) {
            errorDialogHandler.showError((Exception) statementsDocumentException, this.statementsLandingActivity);
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the view is torn down, so later lookups read from the next
        // view.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
