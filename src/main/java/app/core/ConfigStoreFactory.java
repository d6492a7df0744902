package app.core;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(bv = {1, 0, 3}, d2 = {"<anonymous>", "Lcom/lanmetec/cpf/core/store/PropertyStore;", "kotlin.jvm.PlatformType", "invoke"}, k = 3, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0002\b\u0003", mv = {1, 1, 15})
final class ConfigStoreFactory extends Lambda implements Function0 {
    public static final ConfigStoreFactory INSTANCE = new ConfigStoreFactory();

    ConfigStoreFactory() {
        super(0);
    }

    public final PropertyStore create() {
        ConfigManager configManager = ConfigManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(configManager, "Platform.get()");
        return configManager.getPropertyStore();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
