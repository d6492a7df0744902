/*
 * Wraps one LiveData flag for progress that starts false; the show and hide pairs and reset all
 * set it, so observers see every change.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Screen state shared by the fragments of one host activity: whether progress is shown. */
public class MBankNavViewModel extends ViewModel {
    private final MutableLiveData<Boolean> progress = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> getProgress() {
        return progress;
    }

    public void showProgress() {
        // LiveData.setValue must run on the main thread; calling any of these methods from another
        // thread throws.
        progress.setValue(true);
    }

    public void hideProgress() {
        progress.setValue(false);
    }

    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    /** Back to the start state: no progress shown. */
    public void reset() {
        hideProgress();
    }
}
