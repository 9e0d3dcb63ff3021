package androidx.lifecycle;

/** Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel, not served); a() is clear(). */
public class p0_2 {

    /** Called once when the owning store is cleared. */
    protected void onCleared() {
    }

    public final void a() {
        onCleared();
    }
}
