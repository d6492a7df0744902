/*
 * Pairs a view that can show loading and success with confirm and cancel actions for its
 * presenter.
 */
package app.core;

public interface CardToCardContract {

    interface CardToCardContractView extends BaseView<CardToCardPresenter> {
        void setLoading(boolean visible);

        void showSuccess();
    }

    void onConfirm();

    void onCancel();
}
