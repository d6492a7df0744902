/*
 * Has no setters or constructors that set fields, so request and result stay null unless they are
 * filled from outside this class.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

/** The payments service's answer to a committed payment: the request and what it was paid from. */
public class FormData implements Serializable {

    /** The accounts the payment draws on, each as id (key) and shown name (value). */
    public static class Result implements Serializable {
        /**
         * Each ModelItem pairs an account id with its display name. The list may be null when no
         * sources were filled in.
         */
        private List<ModelItem> sources;

        public List<ModelItem> getSources() {
            return sources;
        }
    }

    private PaymentRequest request;
    private Result result;

    public PaymentRequest getRequest() {
        return request;
    }

    public Result getResult() {
        return result;
    }
}
