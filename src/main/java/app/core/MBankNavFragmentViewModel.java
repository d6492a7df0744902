package app.core;

import androidx.lifecycle.ViewModel;

/** The state of one screen of the navigation host, kept across configuration changes. */
public abstract class MBankNavFragmentViewModel extends ViewModel {
}
