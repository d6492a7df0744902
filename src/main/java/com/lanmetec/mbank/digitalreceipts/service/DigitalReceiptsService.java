/*
 * Posts the token request as JSON to the receipts token path. The null bearer leaves out the
 * Authorization header, and the callback is answered on the main thread.
 */
package com.lanmetec.mbank.digitalreceipts.service;

import app.core.Callback;
import app.core.GetAuthenticationTokenRequest;
import app.core.GetAuthenticationTokenResponse;

/** The receipts back end's token endpoint. */
public class DigitalReceiptsService {
    public void requestAuthenticationToken(GetAuthenticationTokenRequest request, Callback<GetAuthenticationTokenResponse> callback) {
        ReceiptsHttp.post("receipts/auth/token", null, request, GetAuthenticationTokenResponse.class, callback);
    }
}
