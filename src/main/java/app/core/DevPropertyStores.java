package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d2 = {"configStore", "Lcom/lanmetec/cpf/core/store/PropertyStore;", "getConfigStore", "()Lcom/lanmetec/cpf/core/store/PropertyStore;", "configStore$delegate", "Lkotlin/Lazy;", "devStore", "Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/DevPropertyStore;", "getDevStore", "()Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/DevPropertyStore;", "devStore$delegate", "cpf-core-ui-android_release"}, k = 2, d1 = "\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\"\u001b\u0010\0\u001a\u00020\u00018@X\u0080\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0004\u0010\u0005\u001a\u0004\b\u0002\u0010\u0003\"\u001b\u0010\u0006\u001a\u00020\u00078@X\u0080\u0084\u0002\u00a2\u0006\f\n\u0004\b\n\u0010\u0005\u001a\u0004\b\b\u0010\t\u00a8\u0006\u000b", mv = {1, 1, 15})
public final class DevPropertyStores {
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DevPropertyStores.class, "cpf-core-ui-android_release"), "configStore", "getConfigStore()Lcom/lanmetec/cpf/core/store/PropertyStore;")), Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DevPropertyStores.class, "cpf-core-ui-android_release"), "devStore", "getDevStore()Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/DevPropertyStore;"))};
    @NotNull
    private static final Lazy configStoreLazy = LazyKt.lazy(ConfigStoreFactory.INSTANCE);
    @NotNull
    private static final Lazy devStoreLazy = LazyKt.lazy(DevStoreFactory.INSTANCE);

    @NotNull
    public static final DevPropertyStore getDevStore() {
        return (DevPropertyStore) devStoreLazy.getValue();
    }

    @NotNull
    public static final PropertyStore getConfigStore() {
        return (PropertyStore) configStoreLazy.getValue();
    }
}
