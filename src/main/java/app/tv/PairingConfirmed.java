/*
 * Pairing status for a confirmed pairing, holding a device key string. Two statuses are equal
 * exactly when their keys are equal strings.
 */
package app.tv;

import helpers.DataClassHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PairingConfirmed implements app.tv.PairingStatus {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String deviceKey;
    
    public PairingConfirmed(@org.jetbrains.annotations.NotNull()
    java.lang.String deviceKey) {
        super();
        this.deviceKey = deviceKey;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.tv.PairingConfirmed)) {
            return false;
        }
        app.tv.PairingConfirmed that = (app.tv.PairingConfirmed) other;
        if (!Intrinsics.areEqual(deviceKey, that.deviceKey)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // The hash is the key's own hash, which stays consistent with equals because that compares
        // only the key.
        return deviceKey.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // The key appears in full inside Confirmed(deviceKey=…).
        return DataClassHelpers.concat("Confirmed(deviceKey=", deviceKey, ")");
    }
}
