package app.core;

import java.util.List;

/** Receives the accounts with statements. */
public interface AccountCallback extends Callback<List<AccountItem>> {
}
