/*
 * Singleton InstallState marking that the app came back from the system installer, printed as
 * "Success".
 */
package app.tv;

/**
 * The app came back from the system installer.
 */
public final class InstallSuccess implements app.tv.InstallState {
    /**
     * Sole instance: the private constructor blocks others, so callers can compare by identity.
     */
    @org.jetbrains.annotations.NotNull()
    public static final app.tv.InstallSuccess INSTANCE = new app.tv.InstallSuccess();
    
    private InstallSuccess() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "Success";
    }
}
