package app.core;

/**
 * Holds an account and exposes it as the holder's value.
 */
public class AccountWrapper extends ValueHolder {

  private Account account;

  /**
   * The holder's value is the same object getAccount returns.
   */
  @Override
  public Object getValue() {
    return getAccount();
  }

  public Account getAccount() {
    return account;
  }
}
