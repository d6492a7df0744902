/*
 * Groups the Display contract under a class that cannot be instantiated, since its only
 * constructor is private. Display is the view side the wallet presenter drives: it takes the table
 * of contents with its cards, builds the intro, section headers and plugin rows, and reports
 * errors with a callback that runs on dismiss.
 */
package app.core;

import com.lanmetec.mbank.app.ui.support.wallet.plugin.WalletPlugin;

import java.net.URL;
import java.util.List;

/** The wallet screen's parts. */
public final class WalletScreen {

    private WalletScreen() {
    }

    /** What WalletPresenter drives. */
    public interface Display {
        void showFeatureError(String eventCode, Integer requestCode, String title, String message, Runnable onDismiss);

        void showErrorAlert(String title, String message, Runnable onDismiss);

        void close();

        void loadCardImages(URL[] urls);

        void showCardPlugins(WalletToc toc, CardInfo card);

        int getSelectedCardIndex();

        void showWallet(WalletToc toc, List<CardInfo> cards);

        void updateCards(List<CardInfo> cards);

        void showIntroPlugin(WalletPlugin plugin, boolean eligible);

        void addSectionHeader(String title);

        void addPlugin(WalletPlugin plugin, boolean divider, CardInfo card);
    }
}
