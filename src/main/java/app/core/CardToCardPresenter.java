package app.core;

public class CardToCardPresenter extends BasePresenter<CardToCardContract.CardToCardContractView>
        implements CardToCardContract {

    /**
     * The view is handed to the base presenter.
     */
    public CardToCardPresenter(CardToCardContractView view) {
        super(view);
    }

    @Override
    public void onConfirm() {
        // Only turns the loading state on. Cancel turns it off again.
        view.setLoading(true);
    }

    @Override
    public void onCancel() {
        view.setLoading(false);
    }

    @Override
    public void onDestroy() {

    }
}
