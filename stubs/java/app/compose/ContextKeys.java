// Stand-in for the Compose runtime's shared DisposableEffectScope instance.
package app.compose;

public final class ContextKeys extends DisposableEffectScope {
    public static final ContextKeys INSTANCE = new ContextKeys();
}
