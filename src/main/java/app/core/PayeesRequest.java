package app.core;

/** Request for the payees; the provider sends only the org code. */
public class PayeesRequest {
}
