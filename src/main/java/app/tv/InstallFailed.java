/*
 * Install state for a failed install, holding one InstallReason. Comparing with == is enough for
 * equality because enum constants are singletons.
 */
package app.tv;

public final class InstallFailed implements app.tv.InstallState {
    @org.jetbrains.annotations.NotNull()
    public final app.tv.InstallReason reason;
    
    public InstallFailed(@org.jetbrains.annotations.NotNull()
    app.tv.InstallReason reason) {
        super();
        this.reason = reason;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.tv.InstallFailed)) {
            return false;
        }
        app.tv.InstallFailed that = (app.tv.InstallFailed) other;
        return reason == that.reason;
    }
    
    @java.lang.Override()
    public int hashCode() {
        return reason.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Renders as Failed(reason=Network), Failed(reason=BadUrl) and so on, using the enum
        // constant's name.
        return "Failed(reason=" + reason + ")";
    }
}
