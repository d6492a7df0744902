/*
 * One call: getCards starts a request and returns its task.
 */
package app.core;

/** The wallet's cards, handed to the callback on the main thread. */
public interface WalletApi {
    CallbackTask<PagedResult> getCards(WalletRequest request, Callback<PagedResult> callback);
}
