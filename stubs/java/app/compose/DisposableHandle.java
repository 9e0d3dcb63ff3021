// Stand-in for the Compose runtime's DisposableEffectResult under its semantic name.
package app.compose;

public interface DisposableHandle {
    void dispose();
}
