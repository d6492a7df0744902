package app.core;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d2 = {"<anonymous>", "Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/ConfigControlModule;", "invoke"}, k = 3, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", mv = {1, 1, 15})
final class ControlModuleFactory extends Lambda implements Function0 {
    public static final ControlModuleFactory INSTANCE = new ControlModuleFactory();

    ControlModuleFactory() {
        super(0);
    }

    @NotNull
    public final ConfigControlModule create() {
        return new ConfigControlModule(DebugConfigRegistry.INSTANCE.getConfigModules());
    }

    @Override
    public Object invoke() {
        return create();
    }
}
