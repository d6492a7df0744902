/*
 * Drives the wallet screen. It reads the wallet table of contents from the configuration cache or
 * fetches it, loads the user's cards through WalletApi, and then has the display show card art,
 * plugins and the wallet. The toc and cards fields are shared across these steps. onCardsReceived
 * passes toc to the display as it stands, so loadToc should have parsed it first, and
 * onImagesLoaded pairs images with cards by position. Plugins are picked from the toc and filtered
 * per card by eligibility classes loaded by name; startFeature only logs feature launches.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;
import com.lanmetec.cpf.core.resource.ResourceException;
import com.lanmetec.mbank.app.ui.support.wallet.plugin.WalletPlugin;
import com.google.gson.JsonSyntaxException;

import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Wallet presenter.
 */
public class WalletPresenter extends BasePresenter<WalletScreen.Display> implements ImageLoading.ImageLoadListener{

    private final static Logger logger = LoggerFactory.getLogger(WalletPresenter.class);

    /**
     * Looked up once from PluginRegistry when the presenter is built.
     */
    private WalletApi walletService;
    /**
     * Replaced by an empty list on each loadCards call and by the received list in
     * onCardsReceived.
     */
    private List<CardInfo> cards;
    /**
     * Stays null until a toc parses successfully.
     */
    private WalletToc toc;

    WalletPresenter(WalletScreen.Display screen) {
        super(screen);
        this.walletService = PluginRegistry.getInstance().get(WalletApi.class);
    }

    /**
     * Loads the toc.
     */
    void loadToc() {
        // A cached copy is parsed at once on the calling thread. Otherwise the fetch callback
        // either parses the bytes later or shows the load error.
        if (ConfigManager.getInstance().isResourceCached(WalletConstants.walletTocPath)) {
            parseToc(ConfigManager.getInstance().getCachedResource(WalletConstants.walletTocPath));
        } else {
            ConfigManager.getInstance().fetchResource(WalletConstants.walletTocPath, new Callback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    parseToc(bytes);
                }

                @Override
                public void onError(Exception e) {
                    showLoadError();
                }
            });
        }
    }

    private void parseToc(byte[] tocBytes) {
        try {
            // Both branches decode UTF-8. StandardCharsets exists only from API level 19 (KITKAT),
            // so older devices look the charset up by name.
            String jsonText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? new String(tocBytes, StandardCharsets.UTF_8)
                    : new String(tocBytes, Charset.forName("UTF-8"));

            toc = ConfigManager.getInstance().getGson().fromJson(jsonText, WalletToc.class);
        } catch (ResourceException | JsonSyntaxException e) {
            // On failure toc keeps its previous value and the user sees the load error dialog.
            showLoadError();
            e.printStackTrace();
        }
    }

    private void showLoadError() {
        // Uses startRequestCode, 6001, and hands over a Runnable that closes the screen.
        screen.showFeatureError(
                "WALLET_FEATURE_START",
                WalletConstants.startRequestCode,
                LocalizedStrings.getString("lang.common.label.error", "Error"),
                LocalizedStrings.getString("lang.wallet.message.errorLoad", "There was an issue in loading your wallet details. Please try again."),
                new Runnable() {
                    @Override
                    public void run() {
                        screen.close();
                    }
                }
        );
    }

    /**
     * Loads the cards.
     *
     * @param handler The handler to receive the loaded cards.
     */
    void loadCards(Callback handler) {
        // Cleared before the request so no cards from an earlier load remain while this one is
        // pending.
        cards = new ArrayList<>();
        WalletRequest request = new WalletRequest();
        request.setUserId(AppUtils.getUserId());
        request.setDeviceId(AppUtils.getDeviceId());
        // The caller's handler receives the service result directly; this method itself does not
        // feed that result into onCardsReceived.
        walletService.getCards(request, handler);
    }

    /**
     * Called when cards have been loaded.
     *
     * @param cards The cards.
     */
    void onCardsReceived(PagedResult cards) {
        // The received list replaces the field outright; an empty one leads to an error alert
        // whose action closes the screen.
        this.cards = cards.getList();

        if (this.cards.size()==0) {
            screen.showErrorAlert(
                LocalizedStrings.getString("lang.common.label.error", "Error"),
                LocalizedStrings.getString("lang.wallet.error.noCards", "No cards are available"),
                new Runnable() {
                    @Override
                    public void run() {
                        screen.close();
                    }
                }
            );
        } else {
            // URL i belongs to card i; for example, three cards give URLs at 0, 1 and 2. This lets
            // the images loaded from them be matched back by index.
            URL[] cardArtURLs = new URL[this.cards.size()];

            for (int cardInd = 0; cardInd < cardArtURLs.length; cardInd++) {
                CardInfo card = this.cards.get(cardInd);
                cardArtURLs[cardInd] = card.getCardArtUrl();
            }

            screen.loadCardImages(cardArtURLs);
            // The selected index must lie inside the card list, or get throws
            // IndexOutOfBoundsException.
            screen.showCardPlugins(toc, this.cards.get(screen.getSelectedCardIndex()));

            ((WalletScreen.Display)screen).showWallet(toc, this.cards);
        }
    }

    @Override
    public void onImagesLoaded(List<Bitmap> images) {

        // Image i goes to card i, so the image list must be no longer than the card list and must
        // follow the URL order built in onCardsReceived.
        for (int imageInd=0; imageInd<images.size(); imageInd++) {
            CardInfo card = this.cards.get(imageInd);
            card.setCardImage(images.get(imageInd));
        }
        ((WalletScreen.Display)screen).updateCards(cards);
    }

    /**
     * Failure is ignored: the cards keep no image and the wallet shown earlier stays as it is.
     */
    @Override
    public void onImageLoadingFailed() {
    }

    /**
     * Populates the plugins on a card item.
     *
     */
    void populatePlugins(WalletToc tocData, CardInfo cardInfo) {
        // The intro plugin is shown even when the card is not eligible, with the eligibility
        // result passed as a flag.
        try {
            WalletPlugin introPlugin =
                    PluginRegistry.getInstance().getNamedInstance(
                            WalletPlugin.class,
                            tocData.getIntro().getPluginName());

            if (introPlugin != null) {
                boolean isEligible = this.isEligible(introPlugin, cardInfo);
                screen.showIntroPlugin(introPlugin, isEligible);
            }

            // Within each section a plugin is kept only if it has a name, PluginRegistry finds it,
            // its ref is active and its eligibility filter accepts the card. These are checked in
            // that order, so the reflective check runs only for found, active plugins.
            for (WalletSection section : tocData.getSections()) {
                List<WalletPlugin> activePlugins = new ArrayList<>();

                for (WalletPluginRef pluginRef : section.getPluginRefs()) {
                    boolean isActive = pluginRef.isActive();
                    WalletPlugin plugin = null;

                    if (pluginRef.getPluginName() != null) {
                        plugin =
                                PluginRegistry.getInstance().getNamedInstance(
                                        WalletPlugin.class,
                                        pluginRef.getPluginName());
                    }

                    if (plugin != null &&
                            isActive &&
                            this.isEligible(plugin, cardInfo)) {
                        activePlugins.add(plugin);
                    }
                }

                // A section with no kept plugins gets no header.
                if (!activePlugins.isEmpty()) {
                    screen.addSectionHeader(section.getTitle());

                    for (int pluginInd = 0; pluginInd < activePlugins.size(); pluginInd++) {

                        // Every plugin gets true as the second argument except the last in its
                        // section; for example, three kept plugins receive true, true, false.
                        if (pluginInd == activePlugins.size() - 1) {
                            screen.addPlugin(activePlugins.get(pluginInd), false, cardInfo);
                        } else {
                            screen.addPlugin(activePlugins.get(pluginInd), true, cardInfo);
                        }
                    }
                }
            }
        } catch(NullPointerException ne){
            // A null anywhere in the toc, such as a missing intro or section list, stops
            // population at that point. Items already added stay on screen, and only a sanitized
            // message is logged.
            logger.error(ExceptionUtil.getSanitizedMessage(ne));
        }
    }

    private boolean isEligible(WalletPlugin walletPlugin, CardInfo cardInfo) {
        try {
            // A fresh instance of the named class is built through its no-argument constructor on
            // every call, so the filter class must have one and can carry no state between calls.
            Class<?> eligibilityFilterClass = Class.forName(walletPlugin.getEligibilityHandler());
            CardFilter cardFilter = (CardFilter) eligibilityFilterClass.newInstance();
            return cardFilter.accepts(cardInfo);
        } catch (ClassNotFoundException e) {
            // All three reflective failures become a CPFRuntimeException with code 1002, so a bad
            // handler name stops the caller rather than marking the card ineligible.
            throw new CPFRuntimeException(
                    "mbanking",
                    1002,
                    "Confirm that all wallet plugins point to a eligibility handler",
                    e
            );
        } catch (InstantiationException e) {
            throw new CPFRuntimeException(
                    "mbanking",
                    1002,
                    "Ensure that the eligibility handler is created / setup properly",
                    e
            );
        } catch (IllegalAccessException e) {
            throw new CPFRuntimeException(
                    "mbanking",
                    1002,
                    "Ensure that the eligibility handler is created / setup properly",
                    e
            );
        }
    }

    /**
     * Same reflective pattern as isEligible: the plugin names a LinkTextHandler class, built anew
     * on each call, which produces the text for the given card.
     */
    String getLinkText(WalletPlugin plugin, CardInfo cardInfo) {
        try {
            Class<?> linkTextHandlerClass = Class.forName(plugin.getLinkTextHandler());
            LinkTextHandler linkTextHandler = (LinkTextHandler) linkTextHandlerClass.newInstance();
            return linkTextHandler.getLinkText(cardInfo);
        } catch (ClassNotFoundException e) {
            throw new CPFRuntimeException(
                    "mbanking",
                    1002,
                    "Confirm that all wallet plugins point to a link text handler",
                    e
            );
        } catch (InstantiationException e) {
            throw new CPFRuntimeException(
                    "mbanking",
                    1002,
                    "Ensure that the link text handler is created / setup properly",
                    e
            );
        } catch (IllegalAccessException e) {
            throw new CPFRuntimeException(
                    "mbanking",
                    1002,
                    "Ensure that the link text handler is created / setup properly",
                    e
            );
        }
    }

    /**
     * Only logs a launch event for six known keys. Any other key logs nothing, and a null key
     * throws NullPointerException from the string switch.
     */
    void startFeature(Context context, String configKey) {
        //logging...
        switch(configKey)
        {
            case "withdrawal.start":
                WalletActivityLogger.logEvent(context, "WALLET_FEATURE_WITHDRAWAL_START");
                break;
            case "offers.main":
                WalletActivityLogger.logEvent(context, "WALLET_FEATURE_OFFERS_START");
                break;
            case "ondot.main":
                WalletActivityLogger.logEvent(context, "WALLET_FEATURE_ONDOT_START");
                break;
            case "digitalreceipts.main":
                WalletActivityLogger.logEvent(context, "WALLET_FEATURE_DIGITAL_RECEIPTS_START");
                break;
            case "paypal.main":
                WalletActivityLogger.logEvent(context, "WALLET_FEATURE_PAYPAL_START");
                break;
            case "alerts.main":
                WalletActivityLogger.logEvent(context, "WALLET_FEATURE_ALERTS_START");
                break;
        }
    }
}
