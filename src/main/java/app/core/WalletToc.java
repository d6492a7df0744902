/*
 * Read-only model of the table of contents: one intro plugin reference and a list of sections,
 * each of which holds plugin references.
 */
package app.core;

import java.util.List;

/** The wallet's table of contents (navigation/wallet_toc.json): an intro plugin and sections of plugins. */
public class WalletToc {
    private WalletPluginRef intro;
    private List<WalletSection> sections;

    public WalletPluginRef getIntro() {
        return intro;
    }

    public List<WalletSection> getSections() {
        return sections;
    }
}
