package app.core;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import java.util.ArrayList;

@Metadata(bv = {1, 0, 3}, d2 = {"<anonymous>", "Ljava/util/ArrayList;", "Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/ConfigModule;", "invoke"}, k = 3, d1 = "\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001H\n\u00a2\u0006\u0002\b\u0003", mv = {1, 1, 15})
final class ConfigModulesFactory extends Lambda implements Function0 {
    public static final ConfigModulesFactory INSTANCE = new ConfigModulesFactory();

    ConfigModulesFactory() {
        super(0);
    }

    @NotNull
    public final ArrayList<ConfigModule> create() {
        ArrayList<ConfigModule> list = new ArrayList();
        list.addAll(PluginRegistry.getInstance().getAll(ConfigModule.class));
        list.add(new ConfigModule("Application Config - REQUIRES RE-BOOTSTRAPPING", CollectionsKt.listOf(new String[]{"com.lanmetec.cpas.service.baseurl", "com.lanmetec.cpas.orgcode", "com.lanmetec.cpas.app.version"}), true));
        return list;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
