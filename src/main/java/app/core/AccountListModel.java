package app.core;

/** The accounts that an {@link AccountListContract.View} shows. */
public class AccountListModel extends BaseModel {
}
