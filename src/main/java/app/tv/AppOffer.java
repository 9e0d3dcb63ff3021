/*
 * Immutable value holding one update offer: a numeric version code, a download URL, a force flag
 * and a message. Equality, hashing and the string form are all built from these four fields, so
 * two offers parsed from the same config text compare equal.
 */
package app.tv;

import helpers.DataClassHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Update offer parsed by UpdateClient.parseUpdateInfo. latestCode is a long, force is a plain flag, and
 * url and message are non-null strings.
 */
public final class AppOffer {
    public final long latestCode;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String url;
    public final boolean force;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String message;
    
    public AppOffer(long latestCode, @org.jetbrains.annotations.NotNull()
    java.lang.String url, boolean force, @org.jetbrains.annotations.NotNull()
    java.lang.String message) {
        super();
        this.latestCode = latestCode;
        this.url = url;
        this.force = force;
        this.message = message;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.tv.AppOffer)) {
            return false;
        }
        app.tv.AppOffer that = (app.tv.AppOffer) other;
        // Fields are compared in declaration order, with the primitive code checked first. The
        // first mismatch returns false, so the string comparisons run only when the codes already
        // match.
        if (latestCode != that.latestCode) {
            return false;
        }
        if (!Intrinsics.areEqual(url, that.url)) {
            return false;
        }
        if (force != that.force) {
            return false;
        }
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // The hash starts from 31 times the code's hash. The helpers then fold in url and force,
        // and message's hash is added last with no further multiplier.
        int codeHash = java.lang.Long.hashCode(latestCode) * 31;
        int combined = DataClassHelpers.hashBoolean(DataClassHelpers.hashString(url, codeHash, 31), 31, force);
        return this.message.hashCode() + combined;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // The string is labelled "Offer", so log lines read Offer(latestCode=…, …) rather than
        // showing the class name.
        return "Offer(latestCode=" + latestCode + ", url=" + url + ", force=" + force + ", message=" + message + ")";
    }
}
