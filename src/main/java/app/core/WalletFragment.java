/*
 * Shows the wallet as two stacked lists, the cards and the selected card's plugins, built from
 * plain text views and driven by a WalletPresenter. onCreateView calls loadToc and loadCards on
 * the presenter. The presenter then calls back through the Display methods to fill the card list,
 * add card images and add plugin rows. A load error shows an alert whose dismissal finishes the
 * activity.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetec.mbank.app.ui.support.wallet.plugin.WalletPlugin;

import java.net.URL;
import java.util.List;

/** The wallet screen: the customer's cards and, for the selected card, the wallet plugins. */
public class WalletFragment extends BaseFragment implements WalletScreen.Display {

    private WalletPresenter presenter;
    private LinearLayout cardsView;
    private LinearLayout pluginsView;
    private int selectedCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_screen, container, false);
        cardsView = view.findViewById(R.id.wallet_cards);
        pluginsView = view.findViewById(R.id.wallet_plugins);
        presenter = new WalletPresenter(this);
        presenter.loadToc();
        presenter.loadCards(new Callback<PagedResult>() {
            @Override
            public void onSuccess(PagedResult cards) {
                // A null result is handled as an error, so the user sees the load-error alert
                // instead of an empty wallet.
                if (cards == null) {
                    onError(null);
                } else if (isAdded()) {
                    presenter.onCardsReceived(cards);
                }
            }

            @Override
            public void onError(Exception e) {
                if (isAdded()) {
                    showFeatureError(WalletActivityLogger.FEATURE_START, WalletConstants.alternateRequestCode,
                            LocalizedStrings.getString("lang.common.label.error", "Error"),
                            LocalizedStrings.getString("lang.wallet.message.errorLoad", "There was an issue in loading your wallet details. Please try again."),
                            WalletFragment.this::close);
                }
            }
        });
        return view;
    }

    @Override
    public void showFeatureError(String eventCode, Integer requestCode, String title, String message, Runnable onDismiss) {
        // The event code and request code are ignored here; only the title and message reach the
        // alert.
        showErrorAlert(title, message, onDismiss);
    }

    @Override
    public void showErrorAlert(String title, String message, final Runnable onDismiss) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDismiss.run();
                    }
                }).show();
    }

    @Override
    public void close() {
        // Does nothing when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void loadCardImages(URL[] urls) {
        ImageLoading.load(urls, presenter);
    }

    @Override
    public void showCardPlugins(WalletToc toc, CardInfo card) {
        // The add methods append to pluginsView, so it is cleared first to keep one card's plugins
        // from piling onto another's.
        pluginsView.removeAllViews();
        presenter.populatePlugins(toc, card);
    }

    @Override
    public int getSelectedCardIndex() {
        // This is 0 until a card row is tapped, so the first card counts as selected by default.
        return selectedCard;
    }

    @Override
    public void showWallet(final WalletToc toc, final List<CardInfo> cards) {
        cardsView.removeAllViews();
        for (int i = 0; i < cards.size(); i++) {
            final int index = i;
            // Each row reads as the brand, four bullet characters and the last four digits. Rows
            // are added in list order, which updateCards relies on.
            TextView row = addText(cardsView, cards.get(i).getBrand() + " \u2022\u2022\u2022\u2022 " + cards.get(i).getLast4Digits());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCard = index;
                    showCardPlugins(toc, cards.get(index));
                }
            });
        }
    }

    @Override
    public void updateCards(List<CardInfo> cards) {
        // Child i is taken to be card i's row. The loop stops at the shorter of the two lists, and
        // a card with no image keeps its row as it was.
        for (int i = 0; i < cards.size() && i < cardsView.getChildCount(); i++) {
            if (cards.get(i).getCardImage() != null) {
                ((TextView) cardsView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null,
                        new BitmapDrawable(getResources(), cards.get(i).getCardImage()), null, null);
            }
        }
    }

    @Override
    public void showIntroPlugin(WalletPlugin plugin, boolean eligible) {
        if (eligible) {
            addText(pluginsView, plugin.getPrimaryText());
        }
    }

    @Override
    public void addSectionHeader(String title) {
        addText(pluginsView, title);
    }

    @Override
    public void addPlugin(WalletPlugin plugin, boolean divider, CardInfo card) {
        addText(pluginsView, plugin.getPrimaryText() + "\n" + presenter.getLinkText(plugin, card));
        if (divider) {
            View line = new View(getActivity());
            // The divider is a full-width view one pixel high.
            pluginsView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private TextView addText(LinearLayout parent, String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        parent.addView(view);
        return view;
    }
}
