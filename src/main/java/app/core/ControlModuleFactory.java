package app.core;

@ie(ˊ = {1, 0, 3}, ˋ = {"<anonymous>", "Lcom/lanmetec/cpf/core/ui/android/debugdrawer/configuration/ConfigControlModule;", "invoke"}, ˎ = 3, ˏ = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", ॱ = {1, 1, 15})
final class ControlModuleFactory extends Lambda implements Function0 {
    public static final ControlModuleFactory INSTANCE = new ControlModuleFactory();

    ControlModuleFactory() {
        super(0);
    }

    @NotNull
    public final ConfigControlModuleView create() {
        return new ConfigControlModuleView(DebugConfigRegistry.INSTANCE.getConfigModules2());
    }

    @Override
    public Object invoke() {
        return create();
    }
}
