/*
 * Request codes and the table-of-contents path that WalletPresenter uses.
 */
package app.core;

class WalletConstants
{
    static final Integer alternateRequestCode = 6000;
    /**
     * Evaluates to 6001, one above alternateRequestCode.
     */
    static final Integer startRequestCode     = alternateRequestCode + 1;

    static final String walletTocPath = "/navigation/wallet_toc.json";
}
