package app.core;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d2 = {"Lcom/lanmetec/mbank/authentication/ui/command/AuthenticationCommand;", "", "execute", "", "mbank-authentication-ui_release"}, k = 1, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004", mv = {1, 1, 15})
public interface AuthCommand {
    void execute();
}
