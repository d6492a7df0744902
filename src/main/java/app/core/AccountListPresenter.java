package app.core;

/** The presenter that drives an {@link AccountListContract.View}. */
public interface AccountListPresenter {
}
