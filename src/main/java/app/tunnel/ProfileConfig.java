/*
 * Immutable value type for one connection profile. It has field-by-field equals and hashCode, a
 * toString that prints every field, and a copy helper that can replace the id and source URL while
 * keeping all other fields.
 */
package app.tunnel;

import app.compose.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileConfig {
    public final String address;
    public final String config;
    public final String flag;
    public final String name;
    public final String network;
    public final int port;
    public final String profileId;
    public final String protocol;
    public final String security;
    public final String sourceUrl;

    /**
     * Only config is null-checked here; the other fields accept null, though hashCode dereferences
     * profileId and sourceUrl directly.
     */
    public ProfileConfig(String profileId, String name, String flag, String address, int port, String protocol, String config, String security, String network, String sourceUrl) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.profileId = profileId;
        this.name = name;
        this.flag = flag;
        this.address = address;
        this.port = port;
        this.protocol = protocol;
        this.config = config;
        this.security = security;
        this.network = network;
        this.sourceUrl = sourceUrl;
    }

    /**
     * Returns a copy of {@code profile}; bit 0x1 of {@code mask} keeps the old id and bit 0x200
     * keeps the old source URL, otherwise the given values are used.
     */
    public static ProfileConfig copy(ProfileConfig profile, String profileId, String sourceUrl, int mask) {
        // Example: mask 0x201 keeps both old values and ignores both arguments, while mask 0 takes
        // both arguments.
        String newProfileId = (mask & 1) != 0 ? profile.profileId : profileId;
        String name = profile.name;
        String flag = profile.flag;
        String address = profile.address;
        int port = profile.port;
        String protocol = profile.protocol;
        String config = profile.config;
        String security = profile.security;
        String network = profile.network;
        String newSourceUrl = (mask & 0x200) != 0 ? profile.sourceUrl : sourceUrl;
        Intrinsics.checkNotNullParameter(config, "config");
        // Throws when the chosen source URL is null, for example with a mask lacking bit 0x200 and
        // a null sourceUrl argument.
        Intrinsics.checkNotNullParameter(newSourceUrl, "sourceUrl");
        return new ProfileConfig(newProfileId, name, flag, address, port, protocol, config, security, network, newSourceUrl);
    }

    @Override
    public String toString() {
        return "Profile(id=" + this.profileId + ", name=" + this.name + ", flag=" + this.flag + ", address=" + this.address + ", port=" + this.port + ", protocol=" + this.protocol + ", config=" + this.config + ", security=" + this.security + ", network=" + this.network + ", sourceUrl=" + this.sourceUrl + ")";
    }

    @Override
    public int hashCode() {
        // Chains with multiplier 31: the profileId hash times 31 seeds the chain, each middle
        // field is folded in by combineStringHash or combineIntHash, and sourceUrl's hash is added
        // last without a further multiply.
        int hashCode = this.profileId.hashCode() * 31;
        int m = StringUtils.combineStringHash(this.name, hashCode, 31);
        int m2 = StringUtils.combineStringHash(this.flag, m, 31);
        int m3 = StringUtils.combineStringHash(this.address, m2, 31);
        int m4 = StringUtils.combineIntHash(this.port, m3, 31);
        int m5 = StringUtils.combineStringHash(this.protocol, m4, 31);
        int m6 = StringUtils.combineStringHash(this.config, m5, 31);
        int m7 = StringUtils.combineStringHash(this.security, m6, 31);
        int m8 = StringUtils.combineStringHash(this.network, m7, 31);
        return this.sourceUrl.hashCode() + m8;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileConfig)) {
            return false;
        }
        ProfileConfig other = (ProfileConfig) obj;
        // Compares the same ten fields that hashCode uses, with Intrinsics.areEqual handling nulls
        // on either side.
        return Intrinsics.areEqual(this.profileId, other.profileId) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.flag, other.flag) && Intrinsics.areEqual(this.address, other.address) && this.port == other.port && Intrinsics.areEqual(this.protocol, other.protocol) && Intrinsics.areEqual(this.config, other.config) && Intrinsics.areEqual(this.security, other.security) && Intrinsics.areEqual(this.network, other.network) && Intrinsics.areEqual(this.sourceUrl, other.sourceUrl);
    }
}
