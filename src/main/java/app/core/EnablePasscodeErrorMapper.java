package app.core;

import com.lanmetec.mbank.app.ui.support.settings.SettingException;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\n\u0010\u0002\u001a\u00060\u0003j\u0002`\u0004H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>", "", "exception", "Ljava/lang/Exception;", "Lkotlin/Exception;", "invoke"}, k = 3, mv = {1, 1, 15})
final class EnablePasscodeErrorMapper extends Lambda<Unit> implements Function1<Exception, Unit> {
    final Function1 failure;

    EnablePasscodeErrorMapper(Function1 failure) {
        super(1);
        this.failure = failure;
    }

    @Override
    public Unit invoke(Exception exc) {
        toSettingError(exc);
        return Unit.INSTANCE;
    }

    public final void toSettingError(@NotNull Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        String message = exception.getMessage();
        if (message == null) {
            message = "";
        }
        this.failure.invoke(new SettingException(SettingError.SETTING_UPDATE_ERROR, message, false));
    }
}
