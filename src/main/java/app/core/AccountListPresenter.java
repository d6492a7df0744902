package app.core;

/** The presenter that drives an {@link AccountListContract.View2}. */
public interface AccountListPresenter {
}
