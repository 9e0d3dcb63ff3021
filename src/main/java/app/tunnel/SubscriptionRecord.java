/*
 * Immutable value describing one imported subscription: its URL, a title, three link strings, an
 * announcement, the import time and the expiry. Equality and hashing cover all eight fields, so
 * two records for the same URL are unequal if any other field differs.
 */
package app.tunnel;

import app.compose.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionRecord {
    public final String url;
    public final String title;
    public final String webPageUrl;
    public final String homepage;
    public final String supportUrl;
    public final String announce;
    public final long importedAt;
    public final long expiryMs;

    public SubscriptionRecord(String url, String title, String webPageUrl, String homepage, String supportUrl, String announce, long importedAt, long expiryMs) {
        this.url = url;
        this.title = title;
        this.webPageUrl = webPageUrl;
        this.homepage = homepage;
        this.supportUrl = supportUrl;
        this.announce = announce;
        this.importedAt = importedAt;
        this.expiryMs = expiryMs;
    }

    /**
     * Strings are compared with Intrinsics.areEqual, which treats two nulls as equal; the two
     * longs are compared by value.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionRecord)) {
            return false;
        }
        SubscriptionRecord subscriptionRecord = (SubscriptionRecord) obj;
        if (!Intrinsics.areEqual(this.url, subscriptionRecord.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, subscriptionRecord.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webPageUrl, subscriptionRecord.webPageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homepage, subscriptionRecord.homepage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.supportUrl, subscriptionRecord.supportUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.announce, subscriptionRecord.announce)) {
            return false;
        }
        if (this.importedAt != subscriptionRecord.importedAt) {
            return false;
        }
        return this.expiryMs == subscriptionRecord.expiryMs;
    }

    /**
     * Folds the fields in declaration order by passing the running value and 31 through the
     * StringUtils helpers, and adds expiryMs last. url is dereferenced directly, so a null url
     * throws here even though equals accepts it.
     */
    public final int hashCode() {
        int hashCode = this.url.hashCode() * 31;
        int hashCode2 = StringUtils.combineStringHash(this.title, hashCode, 31);
        int hashCode3 = StringUtils.combineStringHash(this.webPageUrl, hashCode2, 31);
        int hashCode4 = StringUtils.combineStringHash(this.homepage, hashCode3, 31);
        int hashCode5 = StringUtils.combineStringHash(this.supportUrl, hashCode4, 31);
        int hashCode6 = StringUtils.combineStringHash(this.announce, hashCode5, 31);
        return Long.hashCode(this.expiryMs) + StringUtils.combineLongHash(this.importedAt, hashCode6, 31);
    }

    /**
     * Prints every field, url and announce included, exactly as stored.
     */
    public final String toString() {
        return "SubscriptionRecord(url=" + this.url + ", title=" + this.title + ", webPageUrl=" + this.webPageUrl + ", homepage=" + this.homepage + ", supportUrl=" + this.supportUrl + ", announce=" + this.announce + ", importedAt=" + this.importedAt + ", expiryMs=" + this.expiryMs + ")";
    }
}
