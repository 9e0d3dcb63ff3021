/*
 * Task outcome that carries a failure message string, with equality, hashing and the string form
 * based on that message alone.
 */
package app.tv;

import helpers.DataClassHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PairingFailed implements app.tv.TaskOutcome {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String message;
    
    public PairingFailed(@org.jetbrains.annotations.NotNull()
    java.lang.String message) {
        super();
        this.message = message;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.tv.PairingFailed)) {
            return false;
        }
        app.tv.PairingFailed that = (app.tv.PairingFailed) other;
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // The hash is the message's hash, matching equals, which compares only the message.
        return message.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Renders as Failed(message=…). The label is Failed, so it can look like InstallFailed's
        // output in logs.
        return DataClassHelpers.concat("Failed(message=", message, ")");
    }
}
