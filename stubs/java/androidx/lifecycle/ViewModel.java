package androidx.lifecycle;

/** Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel, not served). */
public class ViewModel {

    /** Called once when the owning store is cleared. */
    protected void onCleared() {
    }

    public final void clear() {
        onCleared();
    }
}
