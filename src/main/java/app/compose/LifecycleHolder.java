package app.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.RememberObserver;
import kotlin.jvm.functions.Function1;

public final class LifecycleHolder implements RememberObserver {
    public final Function1 factory;
    public DisposableEffectResult current;

    public LifecycleHolder(Function1 function1) {
        this.factory = function1;
    }

    @Override
    public final void onRemembered() {
        // The handle made by the factory is kept so onForgotten can release it.
        this.current = (DisposableEffectResult) this.factory.invoke(Composer.DISPOSABLE_EFFECT_SCOPE);
    }

    @Override
    public final void onAbandoned() {
    }

    @Override
    public final void onForgotten() {
        DisposableEffectResult disposableHandle = this.current;
        if (disposableHandle != null) {
            disposableHandle.dispose();
        }
        // Cleared so a repeated onForgotten does not dispose the same handle twice.
        this.current = null;
    }
}
