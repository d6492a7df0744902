package app.core;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0002\u0010\u0004B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0005J.\u0010\u0006\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\t0\b0\u00072\u0006\u0010\n\u001a\u00020\u000b2\u0012\u0010\f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\t0\b0\r\u00a8\u0006\u000e"}, d2={"Lcom/lanmetec/mbank/statements/service/AccountService;", "Lcom/lanmetec/cpf/service/android/callback/AndroidCallbackService;", "Lcom/lanmetec/mbank/statements/provider/AccountProvider;", "provider", "(Lcom/lanmetec/mbank/statements/provider/AccountProvider;)V", "()V", "getAccounts", "Lcom/lanmetec/cpf/service/callback/Operation;", "", "Lcom/lanmetec/mbank/statements/model/entity/Account;", "request", "Lcom/lanmetec/mbank/statements/model/request/GetAccountsRequest;", "callback", "Lcom/lanmetec/cpf/core/async/Callback;", "mbank-statements-service_release"})
public final class AccountService2 extends BaseService<AccountProvider> {

    @NotNull
    public final CallbackTask<List<Account>> getAccounts(@NotNull GetAccountsRequest request, @NotNull Callback<List<Account>> callback) {

        return launchOperation(new Callable<List<Account>>() {
            public List<Account> call() {
                return getAccounts();
            }


            @Nullable
            public final List<Account> getAccounts() {
                return getProvider().getAccounts(request);
            }
        }, callback);
    }

    public AccountService2(@NotNull AccountProvider provider) {
        super(provider);
    }

    public AccountService2() {
    }
}
