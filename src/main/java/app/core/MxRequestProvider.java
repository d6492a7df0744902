/*
 * A single-method contract: send a request and get error info back, or a thrown checked Exception.
 */
package app.core;

/** The back end of {@link MxRequestService}: the MX widget address for a request, or its error. */
public interface MxRequestProvider extends Provider {
    MxErrorInfo sendRequest(MxRequest request) throws Exception;
}
