/*
 * Runs one asynchronous match of account transactions through a plugin and records each outcome in
 * MatchedTransactionStore. execute sets the running flag and hands the context, token and
 * transaction list to the plugin. Its result callback updates the matched and error fields of the
 * transactions, saves each one by id, and then settles the running and successful flags. Only
 * after that does it invoke the completion callback. The getters return the constructor inputs
 * unchanged.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MatchTransactionsOperation extends AsyncOperation {
    private final Logger logger;
    @org.jetbrains.annotations.NotNull() private final com.lanmetec.mbank.digitalreceipts.plugins.DigitalReceiptsPlugin plugin;
    @org.jetbrains.annotations.NotNull() private final android.content.Context context;
    @org.jetbrains.annotations.NotNull() private final AuthenticationTokenEntity authenticationTokenEntity;
    @org.jetbrains.annotations.NotNull() private final java.util.List<MatchedAccountTransaction> matchedAccountTransactionList;
    
    @org.jetbrains.annotations.NotNull() public final com.lanmetec.mbank.digitalreceipts.plugins.DigitalReceiptsPlugin getPlugin() {
        return plugin;
    }
    
    @org.jetbrains.annotations.NotNull() public final android.content.Context getContext() {
        return context;
    }
    
    @org.jetbrains.annotations.NotNull() public final AuthenticationTokenEntity getAuthenticationTokenEntity() {
        return authenticationTokenEntity;
    }
    
    @org.jetbrains.annotations.NotNull() public final java.util.List<MatchedAccountTransaction> getMatchedAccountTransactionList() {
        return matchedAccountTransactionList;
    }
    
    @java.lang.Override()
    public void execute(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> completeCallback) {
        // The base execute runs first, before the running flag is set and the plugin call begins.
        super.execute(completeCallback);
        setRunning(true);
        // completeCallback is invoked only from inside this result callback, so the operation
        // finishes only when the plugin reports back. A result that is neither Success nor Failure
        // matches neither branch, leaving the running flag set and completeCallback never invoked.
        plugin.matchTransactions(context, authenticationTokenEntity, matchedAccountTransactionList, new ResultCallback() {
            @java.lang.Override()
            public void onResult(@org.jetbrains.annotations.NotNull() Result result) {
                if (result instanceof Result.Success) {
                    logger.info("matchedTransactions success");
                    // Only transactions in the returned data are updated, so requested
                    // transactions absent from it keep their earlier matched and error values.
                    for (MatchedAccountTransaction transaction : ((Result.Success) result).getData()) {
                        transaction.setMatched(true);
                        transaction.setError(null);
                        MatchedTransactionStore.INSTANCE.save(transaction.getId(), transaction);
                    }
                    // Both flags are settled before completeCallback runs, so whatever reacts to
                    // completion sees the final running and success state.
                    MatchTransactionsOperation.this.setRunning(false);
                    MatchTransactionsOperation.this.setSuccessful(true);
                    completeCallback.invoke();
                } else if (result instanceof Result.Failure) {
                    Result.Failure failure = (Result.Failure) result;
                    // getMessage() is called on the failure's exception, so that exception must be
                    // non-null here or this line throws before any transaction is updated.
                    logger.info("failure " + failure.getException() + " " + failure.getException().getMessage());
                    // On failure every requested transaction is marked unmatched with the error
                    for (MatchedAccountTransaction transaction : MatchTransactionsOperation.this.getMatchedAccountTransactionList()) {
                        transaction.setMatched(false);
                        transaction.setError(failure.getException());
                        MatchedTransactionStore.INSTANCE.save(transaction.getId(), transaction);
                    }
                    MatchTransactionsOperation.this.setRunning(false);
                    MatchTransactionsOperation.this.setSuccessful(false);
                    completeCallback.invoke();
                }
            }
        });
    }
    
    public MatchTransactionsOperation(@org.jetbrains.annotations.NotNull()
    com.lanmetec.mbank.digitalreceipts.plugins.DigitalReceiptsPlugin plugin, @org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    AuthenticationTokenEntity authenticationTokenEntity, @org.jetbrains.annotations.NotNull()
    java.util.List<MatchedAccountTransaction> matchedAccountTransactionList) {
        super();
        this.plugin = plugin;
        this.context = context;
        this.authenticationTokenEntity = authenticationTokenEntity;
        this.matchedAccountTransactionList = matchedAccountTransactionList;
        this.logger = LoggerFactory.getLogger(MatchTransactionsOperation.class);
    }
}
