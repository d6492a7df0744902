package app.core;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(bv = {1, 0, 3}, d2 = {"<anonymous>", "Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/DevPropertyStore;", "kotlin.jvm.PlatformType", "invoke"}, k = 3, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0002\b\u0003", mv = {1, 1, 15})
final class DevStoreFactory extends Lambda implements Function0 {
    public static final DevStoreFactory INSTANCE = new DevStoreFactory();

    DevStoreFactory() {
        super(0);
    }

    public final DevPropertyStore create() {
        return DevPropertyStore.getInstance();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
