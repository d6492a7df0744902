/*
 * Builds the confirm screen, creates its presenter and wires the confirm and cancel buttons to it.
 * The presenter then drives the screen back through setLoading and showSuccess.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The card-to-card confirm screen, driven by CardToCardPresenter. */
public class CardToCardFragment extends BaseFragment implements CardToCardContract.CardToCardContractView {

    private View progress;
    private View success;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cardtocard_confirm, container, false);
        progress = view.findViewById(R.id.cardtocard_progress);
        success = view.findViewById(R.id.cardtocard_success);
        // A new presenter is made on every view creation, and only the button listeners keep a
        // reference to it.
        final CardToCardPresenter presenter = new CardToCardPresenter(this);
        view.findViewById(R.id.cardtocard_confirm).setOnClickListener(v -> presenter.onConfirm());
        view.findViewById(R.id.cardtocard_cancel).setOnClickListener(v -> presenter.onCancel());
        return view;
    }

    @Override
    public void setLoading(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden progress view takes no space.
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuccess() {
        success.setVisibility(View.VISIBLE);
    }
}
