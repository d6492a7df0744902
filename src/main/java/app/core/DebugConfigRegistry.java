package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import java.util.List;

@Metadata(bv = {1, 0, 3}, d2 = {"Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/ConfigModuleHelper;", "", "()V", "configModules", "", "Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/ConfigModule;", "getConfigModules", "()Ljava/util/List;", "configModules$delegate", "Lkotlin/Lazy;", "controlModule", "Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/ConfigControlModule;", "getControlModule", "()Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/ConfigControlModule;", "controlModule$delegate", "cpf-core-ui-android_release"}, k = 1, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R!\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00048FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007R\u001b\u0010\n\u001a\u00020\u000b8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000e\u0010\t\u001a\u0004\b\f\u0010\r\u00a8\u0006\u000f", mv = {1, 1, 15})
public final class DebugConfigRegistry {
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DebugConfigRegistry.class), "configModules", "getConfigModules()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DebugConfigRegistry.class), "controlModule", "getControlModule()Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/ConfigControlModule;"))};
    public static final DebugConfigRegistry INSTANCE = new DebugConfigRegistry();
    @NotNull
    private static final Lazy configModulesLazy = LazyKt.lazy(ConfigModulesFactory.INSTANCE);
    @NotNull
    private static final Lazy controlModuleLazy = LazyKt.lazy(ControlModuleFactory.INSTANCE);

    private DebugConfigRegistry() {
    }

    @NotNull
    public final List<ConfigModule> getConfigModules() {
        return (List) configModulesLazy.getValue();
    }

    @NotNull
    public final ConfigControlModule getControlModule() {
        return (ConfigControlModule) controlModuleLazy.getValue();
    }
}
