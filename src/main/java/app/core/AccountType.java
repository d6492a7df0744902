/*
 * Lower-case constants, so name() gives the lower-case word directly.
 */
package app.core;

/** Capability an account offers, named as the account service names it. */
public enum AccountType {
    balance,
    billpay,
    transfer,
    checkdeposit,
    cashaccess,
    creditcard,
    external,
    unspecified
}
