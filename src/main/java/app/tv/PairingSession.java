/*
 * Immutable pairing session returned by the pairing-create request: an id, a user-facing code, a
 * verification URL, a poll interval and a lifetime, both in seconds. PairingTask fills it from the
 * JSON reply and supplies defaults when the optional fields are absent. Equality, hashing and the
 * string form use all five fields.
 */
package app.tv;

import helpers.DataClassHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PairingSession {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String pairingId;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String code;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String verificationUrl;
    /**
     * When built by PairingTask this is at least 1 and defaults to 3. The constructor itself does
     * no checking.
     */
    public final int intervalSeconds;
    /**
     * This defaults to 600 when PairingTask builds it, but it is never clamped, so a zero or
     * negative value from the server passes through unchanged.
     */
    public final int expiresInSeconds;
    
    public PairingSession(@org.jetbrains.annotations.NotNull()
    java.lang.String pairingId, @org.jetbrains.annotations.NotNull()
    java.lang.String code, @org.jetbrains.annotations.NotNull()
    java.lang.String verificationUrl, int intervalSeconds, int expiresInSeconds) {
        super();
        this.pairingId = pairingId;
        this.code = code;
        this.verificationUrl = verificationUrl;
        this.intervalSeconds = intervalSeconds;
        this.expiresInSeconds = expiresInSeconds;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.tv.PairingSession)) {
            return false;
        }
        app.tv.PairingSession that = (app.tv.PairingSession) other;
        if (!Intrinsics.areEqual(pairingId, that.pairingId)) {
            return false;
        }
        if (!Intrinsics.areEqual(code, that.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(verificationUrl, that.verificationUrl)) {
            return false;
        }
        if (intervalSeconds != that.intervalSeconds) {
            return false;
        }
        // All five fields are compared in declaration order. The integer lifetime is checked last
        // and its result is returned directly.
        return expiresInSeconds == that.expiresInSeconds;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // The running hash starts at 31 times pairingId's hash. The helpers then fold in the code,
        // the URL and the interval, and expiresInSeconds' hash is added last with no multiplier.
        int idHash = pairingId.hashCode() * 31;
        int withCode = DataClassHelpers.hashString(this.code, idHash, 31);
        int withUrl = DataClassHelpers.hashString(verificationUrl, withCode, 31);
        int withInterval = DataClassHelpers.hashInt(intervalSeconds, withUrl, 31);
        return java.lang.Integer.hashCode(expiresInSeconds) + withInterval;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Every field is printed, including the pairing id and code, under the label Session.
        return "Session(pairingId=" + pairingId + ", code=" + code + ", verificationUrl=" + verificationUrl
                + ", intervalSeconds=" + intervalSeconds + ", expiresInSeconds=" + expiresInSeconds + ")";
    }
}
