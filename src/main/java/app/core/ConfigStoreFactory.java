package app.core;

@ie(ˊ = {1, 0, 3}, ˋ = {"<anonymous>", "Lcom/lanmetec/cpf/core/store/PropertyStore;", "kotlin.jvm.PlatformType", "invoke"}, ˎ = 3, ˏ = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0002\b\u0003", ॱ = {1, 1, 15})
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
