/*
 * Immutable pair of a config JSON string and the SOCKS port it listens on, as returned by
 * XrayBridge.shapeConfig; equals compares both fields.
 */
package app.tunnel;

import kotlin.jvm.internal.Intrinsics;

public final class ShapedConfig {
    public final String config;
    public final int socksPort;

    public ShapedConfig(String config, int socksPort) {
        this.config = config;
        this.socksPort = socksPort;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShapedConfig)) {
            return false;
        }
        ShapedConfig shapedConfig = (ShapedConfig) obj;
        if (!Intrinsics.areEqual(this.config, shapedConfig.config)) {
            return false;
        }
        return this.socksPort == shapedConfig.socksPort;
    }

    /**
     * Computes 31 * config.hashCode() plus the port hash, so config must not be null here,
     * although equals tolerates null.
     */
    public final int hashCode() {
        return Integer.hashCode(this.socksPort) + (this.config.hashCode() * 31);
    }

    public final String toString() {
        return "Shaped(config=" + this.config + ", socksPort=" + this.socksPort + ")";
    }
}
