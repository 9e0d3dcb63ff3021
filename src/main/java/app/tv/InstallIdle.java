package app.tv;

/**
 * The APK was handed to the system installer; LifecycleEventHandler turns this into
 * InstallSuccess when the app resumes.
 */
public final class InstallIdle implements app.tv.InstallState {
    @org.jetbrains.annotations.NotNull()
    public static final app.tv.InstallIdle INSTANCE = new app.tv.InstallIdle();
    
    private InstallIdle() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "Idle";
    }
}
