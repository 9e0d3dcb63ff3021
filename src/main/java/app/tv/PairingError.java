/*
 * Import result for a failed import, carrying a message. ImportSubscription builds it as "HTTP
 * <status> (<error>)" for unmapped gateway errors, and from the throwable's message or class name
 * for any other failure.
 */
package app.tv;

import helpers.DataClassHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PairingError implements app.tv.ImportResult {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String message;
    
    public PairingError(@org.jetbrains.annotations.NotNull()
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
        if (!(other instanceof app.tv.PairingError)) {
            return false;
        }
        app.tv.PairingError that = (app.tv.PairingError) other;
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // The hash and equality depend on the message alone, so two failures with the same text
        // are equal.
        return message.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Renders as Error(message=…) through the shared helper.
        return DataClassHelpers.concat("Error(message=", message, ")");
    }
}
