/*
 * Immutable snapshot of the four packet and byte counters that TunnelControl.getStats reads from
 * the native core. Equality compares all four values.
 */
package app.tunnel;

import app.compose.StringUtils;

public final class TunnelStats {
    public final long txPackets;
    public final long txBytes;
    public final long rxPackets;
    public final long rxBytes;

    public TunnelStats(long txPackets, long txBytes, long rxPackets, long rxBytes) {
        this.txPackets = txPackets;
        this.txBytes = txBytes;
        this.rxPackets = rxPackets;
        this.rxBytes = rxBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TunnelStats)) {
            return false;
        }
        TunnelStats tunnelStats = (TunnelStats) obj;
        if (this.txPackets != tunnelStats.txPackets) {
            return false;
        }
        if (this.txBytes != tunnelStats.txBytes) {
            return false;
        }
        if (this.rxPackets != tunnelStats.rxPackets) {
            return false;
        }
        return this.rxBytes == tunnelStats.rxBytes;
    }

    /**
     * Folds txPackets, txBytes and rxPackets through StringUtils.combineLongHash with 31 and adds
     * the rxBytes hash last, covering the same four fields that equals compares.
     */
    public final int hashCode() {
        return Long.hashCode(this.rxBytes) + StringUtils.combineLongHash(this.rxPackets, StringUtils.combineLongHash(this.txBytes, Long.hashCode(this.txPackets) * 31, 31), 31);
    }

    public final String toString() {
        return "TunnelStats(txPackets=" + this.txPackets + ", txBytes=" + this.txBytes + ", rxPackets=" + this.rxPackets + ", rxBytes=" + this.rxBytes + ")";
    }
}
