// Stand-in for the Compose runtime's RememberObserver as LifecycleHolder implements it: onAttach
// when remembered, onDispose when forgotten, onRemembered when abandoned.
package app.compose;

public interface LifecycleCallbacks {
    void onAttach();

    void onRemembered();

    void onDispose();
}
