/*
 * Immutable pair of strings that SubscriptionImporter.fetch returns: a body and a user-info value.
 * ImportSubscription passes it, together with the fetched URL, straight to importFetched.
 */
package app.tv;

import kotlin.jvm.internal.Intrinsics;

public final class FetchResponse {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String body;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String userInfo;
    
    public FetchResponse(@org.jetbrains.annotations.NotNull()
    java.lang.String body, @org.jetbrains.annotations.NotNull()
    java.lang.String userInfo) {
        super();
        this.body = body;
        this.userInfo = userInfo;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.tv.FetchResponse)) {
            return false;
        }
        app.tv.FetchResponse that = (app.tv.FetchResponse) other;
        if (!Intrinsics.areEqual(body, that.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(userInfo, that.userInfo)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // The hash is 31 times the body's hash plus the user-info hash. For example, body "a" (97)
        // and userInfo "b" (98) give 97*31+98 = 3105.
        int bodyHash = body.hashCode() * 31;
        return userInfo.hashCode() + bodyHash;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Both strings are printed in full under the label Fetched.
        return "Fetched(body=" + body + ", userInfo=" + userInfo + ")";
    }
}
