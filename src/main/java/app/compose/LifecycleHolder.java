package app.compose;

import kotlin.jvm.functions.Function1;

public final class LifecycleHolder implements LifecycleCallbacks {
    public final Function1 factory;
    public DisposableHandle current;

    public LifecycleHolder(Function1 function1) {
        this.factory = function1;
    }

    @Override
    public final void onAttach() {
        // The handle made by the factory is kept so onDispose can release it.
        this.current = (DisposableHandle) this.factory.invoke(Composer.DISPOSABLE_EFFECT_SCOPE);
    }

    @Override
    public final void onRemembered() {
    }

    @Override
    public final void onDispose() {
        DisposableHandle disposableHandle = this.current;
        if (disposableHandle != null) {
            disposableHandle.dispose();
        }
        // Cleared so a repeated onDispose does not dispose the same handle twice.
        this.current = null;
    }
}
