/*
 * A Serializable wrapper of one PaymentRequest, set only through the constructor. The no-argument
 * constructor leaves it null.
 */
package app.core;

import java.io.Serializable;

/** The payments service's answer to a new payment: the request as it staged it. */
public class PaymentDetails implements Serializable {

    private PaymentRequest request;

    public PaymentDetails() {
    }

    public PaymentDetails(PaymentRequest request) {
        this.request = request;
    }

    public PaymentRequest getRequest() {
        return request;
    }
}
