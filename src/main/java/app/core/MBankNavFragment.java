/*
 * Base fragment that calls onCreateViewModel from onCreate, after the superclass step, so each
 * subclass has its view model before its view is created.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** A screen of the navigation host whose state lives in its own view model. */
public abstract class MBankNavFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned model is not kept here; subclasses hold it themselves.
        onCreateViewModel();
    }

    /** Creates (or finds) the screen's view model; called once the screen is created. */
    public abstract MBankNavFragmentViewModel onCreateViewModel();
}
