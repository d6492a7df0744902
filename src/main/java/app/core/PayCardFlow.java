/*
 * Passes null as the first PaymentInput argument, with only the search state.
 */
package app.core;

/** A new card payment, started from the card account the search state has selected. */
public class PayCardFlow extends PaymentInput {

    public PayCardFlow(TransactionSearchState state) {
        super(null, state);
    }
}
