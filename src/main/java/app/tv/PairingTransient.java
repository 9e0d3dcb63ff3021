/*
 * Pairing status that carries a message string. Equality, hashing and the string form all depend
 * on that message alone.
 */
package app.tv;

import helpers.DataClassHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PairingTransient implements app.tv.PairingStatus {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String message;
    
    public PairingTransient(@org.jetbrains.annotations.NotNull()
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
        if (!(other instanceof app.tv.PairingTransient)) {
            return false;
        }
        app.tv.PairingTransient that = (app.tv.PairingTransient) other;
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // The hash is the message's own hash, which keeps it consistent with equals because that
        // compares only the message.
        return message.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Renders as Transient(message=…) through the shared helper.
        return DataClassHelpers.concat("Transient(message=", message, ")");
    }
}
