package app.tv;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairing create failed with a reason: "HTTP n" for a non-2xx reply, otherwise the exception's
 * message or class name. Never null text.
 */
public final class PairingRequestFailed implements app.tv.PairingResult {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String message;
    
    public PairingRequestFailed(@org.jetbrains.annotations.NotNull()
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
        if (!(other instanceof app.tv.PairingRequestFailed)) {
            return false;
        }
        app.tv.PairingRequestFailed that = (app.tv.PairingRequestFailed) other;
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        return message.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "Failed(message=" + message + ")";
    }
}
