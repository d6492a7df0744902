/*
 * The body of the summary call, holding the statement models.
 */
package app.core;

import java.io.Serializable;

/** The payments service's summary for the customer. */
public class PaymentSummary implements Serializable {

    private StatementModels models;

    public StatementModels getModels() {
        return models;
    }
}
