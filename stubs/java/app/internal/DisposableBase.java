// Stand-in for kotlinx/Compose's disposable completion-handler base (dispose, onFailure).
package app.internal;

public abstract class DisposableBase {
    public DisposableBase() {
    }

    public abstract void dispose();

    public abstract void onFailure(Throwable cause);
}
