package app.core;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, k = 1, d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004J\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/lanmetec/mbank/statements/di/Injection;", "", "()V", "provideAccountRepository", "Lcom/lanmetec/mbank/statements/model/data/AccountRepository;", "provideStatementsDocumentsRepository", "Lcom/lanmetec/mbank/statements/model/data/StatementsDocumentsRepository;", "mbank-statements-ui_release"}, bv = {1, 0, 3})
public final class StatementsInjection {
   public static final StatementsInjection INSTANCE = new StatementsInjection();

   private StatementsInjection() {
   }

   @org.jetbrains.annotations.NotNull
   public final StatementsDocumentsRepository provideStatementsDocumentsRepository() {
      return new StatementsDocumentsRepositoryImpl(PluginRegistry.getInstance().get(StatementDocumentsService.class));
   }

   @org.jetbrains.annotations.NotNull
   public final AccountRepository provideAccountRepository() {
      return new AccountRepositoryImpl(PluginRegistry.getInstance().get(AccountService2.class), PluginRegistry.getInstance().get(StatementDocumentsService.class));
   }
}
