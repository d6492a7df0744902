package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d2 = {"Lcom/lanmetec/mbank/authentication/ui/presentation/card/walkthrough/DeviceValidationWalkthroughPresenter;",
        "", "view",
        "Lcom/lanmetec/mbank/authentication/ui/presentation/card/walkthrough/DeviceValidationWaltkthroughView;",
        "service", "Lcom/lanmetec/mbank/account/service/AccountService;",
        "(Lcom/lanmetec/mbank/authentication/ui/presentation/card/walkthrough/DeviceValidationWaltkthroughView;Lcom/lanmetec/mbank/account/service/AccountService;)V",
        "getService", "()Lcom/lanmetec/mbank/account/service/AccountService;", "getView",
        "()Lcom/lanmetec/mbank/authentication/ui/presentation/card/walkthrough/DeviceValidationWaltkthroughView;",
        "setView",
        "(Lcom/lanmetec/mbank/authentication/ui/presentation/card/walkthrough/DeviceValidationWaltkthroughView;)V",
        "loadAccounts", "", "refresh", "", "release", "mbank-authentication-ui_release"}, k = 1, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\r\u001a\u00020\u000e2\b\b\u0002\u0010\u000f\u001a\u00020\u0010J\u0006\u0010\u0011\u001a\u00020\u000eR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\f\u00a8\u0006\u0012", mv = {1,
        1, 15})
public final class DeviceValidationPresenter {

    @NotNull
    private final AccountService service;

    @Nullable
    private DeviceValidationView view;

    public DeviceValidationPresenter(@Nullable DeviceValidationView deviceValidationView, @NotNull AccountService accountService) {
      Intrinsics.checkParameterIsNotNull(accountService, "service");
      this.view = deviceValidationView;
      this.service = accountService;
    }

    @Nullable
    public final DeviceValidationView getView() {
      return this.view;
    }

    public final void setView(@Nullable DeviceValidationView deviceValidationView) {
      this.view = deviceValidationView;
    }

    @NotNull
    public final AccountService getService() {
      return this.service;
    }

    public static void loadAccounts$default(DeviceValidationPresenter deviceValidationPresenter, boolean refresh, int i, Object obj) {
      if ((i & 1) != 0) {
        refresh = ConfigManager.getInstance().getBoolean("mbank.refresh.accounts.event", false);
      }
      deviceValidationPresenter.loadAccounts(refresh);
    }

    public final void loadAccounts(boolean refresh) {
      DeviceValidationView deviceValidationView = this.view;
      if (deviceValidationView != null) {
        deviceValidationView.showLoading();
      }
      AccountFilter accountFilter = new AccountFilter();
      for (String str : AppConstants.BALANCE_TYPES) {
        accountFilter.add(str);
      }
      accountFilter.add(Boolean.valueOf(refresh));
      this.service.getAccounts(accountFilter, new Callback<List<? extends Account>>() {
        @Override
        public void onSuccess(List<? extends Account> list) {
                handleAccounts(list);
            }

        public void handleAccounts(@Nullable List<? extends Account> list) {
          List visibleAccounts;
          DeviceValidationView view = DeviceValidationPresenter.this.getView();
          if (view != null) {
            view.hideLoading();
          }
          if (list != null) {
            Collection arrayList = new ArrayList();
            for (Object obj : list) {
              if (AccountPredicates.isVisible((Account) obj)) {
                arrayList.add(obj);
              }
            }
            visibleAccounts = (List) arrayList;
          }
          else {
            visibleAccounts = null;
          }
          TransactionSearchState transactionSearchState = new TransactionSearchState();
          transactionSearchState.setFilter(AccountListView.DepositFields.DEFAULT);
          transactionSearchState.setAllTransactions(visibleAccounts);
          transactionSearchState.setPostedTransactions(new ArrayList());
          transactionSearchState.setLoaded(true);
          DeviceValidationView view2 = DeviceValidationPresenter.this.getView();
          if (view2 != null) {
            view2.showSearchState(transactionSearchState);
          }
        }

        @Override
        public void onError(@NotNull Exception exc) {
          Intrinsics.checkParameterIsNotNull(exc, "e");
          DeviceValidationView view = DeviceValidationPresenter.this.getView();
          if (view != null) {
            view.hideLoading();
          }
          DeviceValidationView view2 = DeviceValidationPresenter.this.getView();
          if (view2 != null) {
            view2.showError(exc);
          }
        }
      });
    }

    public final void clearView() {
        this.view = null;
    }
}
