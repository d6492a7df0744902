package app.core;

/** Request for the accounts with statements; the provider sends only the org code. */
public class GetAccountsRequest {
}
