/*
 * Gives the statements screens their shared services and UI helpers. It provides a view lookup
 * cache for each fragment, the shared logging and localization instances, one error dialog
 * handler, one progress model, a two-button question dialog, and a reload that builds the view
 * again. The progress model and the cache both find views through getView(), so they do nothing
 * until the fragment has a view. Cached entries point at the hierarchy they were found in, so
 * after a reload they refer to the detached view until _$_clearFindViewByIdCache runs.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the statements screens: logging, localized texts, the progress indicator, error and
 * question dialogs, and reloading the screen.
 */
public abstract class StatementsBaseFragment extends BaseFragment {
    /**
     * Maps a view id to the view found for it, and is created lazily on the first lookup.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Both helpers are created once per fragment and returned by the getters, so every caller
     * shares the same instance.
     */
    private final ErrorDialogHandler errorDialogHandler = new ErrorDialogHandler();
    private final ProgressModel progressModel = new ProgressModel();

    /** Shows and hides the screen's progress indicator. */
    public final class ProgressModel extends MBankNavViewModel {
        public void showProgress() {
            setProgressVisibility(View.VISIBLE);
        }

        public void hideProgress() {
            setProgressVisibility(View.GONE);
        }

        /**
         * Looks the progress view up on every call instead of keeping it. With no fragment view,
         * or no view of that id in the layout, the call changes nothing.
         */
        private void setProgressVisibility(int visibility) {
            View progress = getView() == null ? null : getView().findViewById(StatementsResourceIds.Id.ID_PROGRESS);
            if (progress != null) {
                progress.setVisibility(visibility);
            }
        }
    }

    /**
     * Returns the cached view for the id and searches the fragment's view on a miss. With no view,
     * a miss returns null and stores nothing. A search that finds nothing stores null, which
     * counts as a miss, so the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = viewCache.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Empties the map but keeps it, so later lookups search the current view.
     */
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Both accessors return the Companion instances, so every fragment sees the same logger and
     * the same texts.
     */
    public StatementsActivityLoggingService getLoggingService() {
        return StatementsActivityLoggingService.Companion.getInstance();
    }

    public StatementsLangs getLocalization() {
        return StatementsLangs.Companion.getInstance();
    }

    public ProgressModel getMBankNavViewModel() {
        return progressModel;
    }

    public ErrorDialogHandler getErrorDialogHandler() {
        return errorDialogHandler;
    }

    /** Builds the screen anew: its view is created again and loads its data again. */
    public void reload() {
        // Detaching destroys the fragment's view and attaching creates it again, so onCreateView
        // and onViewCreated run anew. commitNow runs each transaction synchronously, so the detach
        // is finished before the attach starts.
        getParentFragmentManager().beginTransaction().detach(this).commitNow();
        getParentFragmentManager().beginTransaction().attach(this).commitNow();
    }

    /**
     * Both actions are required, because each click handler invokes its function without a null
     * check. An AlertDialog button dismisses the dialog after its listener runs.
     */
    public void showDialog(String title, String message, String positiveLabel, final Function0<Unit> positiveAction,
                           String negativeLabel, final Function0<?> negativeAction) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        positiveAction.invoke();
                    }
                })
                .setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        negativeAction.invoke();
                    }
                })
                .show();
    }
}
