/*
 * The body of a submit call. It is read only through getRequest.
 */
package app.core;

import java.io.Serializable;

/** The payments service's answer to a submitted payment: the request as it stands. */
public class PaymentResult implements Serializable {

    private PaymentRequest request;

    public PaymentRequest getRequest() {
        return request;
    }
}
