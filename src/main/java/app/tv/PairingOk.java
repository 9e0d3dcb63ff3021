/*
 * Successful pairing result that wraps the PairingSession PairingTask builds from a 2xx response
 * to its pairing-create request.
 */
package app.tv;

import kotlin.jvm.internal.Intrinsics;

public final class PairingOk implements app.tv.PairingResult {
    @org.jetbrains.annotations.NotNull()
    public final app.tv.PairingSession session;
    
    public PairingOk(@org.jetbrains.annotations.NotNull()
    app.tv.PairingSession session) {
        super();
        this.session = session;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.tv.PairingOk)) {
            return false;
        }
        app.tv.PairingOk that = (app.tv.PairingOk) other;
        // Equality defers to PairingSession.equals, so two results whose sessions match field by
        // field are equal even when they are different objects.
        if (!Intrinsics.areEqual(session, that.session)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        return session.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // The session's own string form is nested inside the label, as in Ok(session=Session(…)).
        return "Ok(session=" + session + ")";
    }
}
