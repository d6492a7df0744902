package app.core;

/** The accounts that an {@link AccountListContract.View2} shows. */
public class AccountListModel extends BaseModel {
}
