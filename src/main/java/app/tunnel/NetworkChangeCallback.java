/*
 * Relays connectivity events to the tunnel service: a network becoming available, being lost or
 * changing capabilities each calls HevTunnelService.updateUnderlyingNetworks with the service
 * given at construction.
 */
package app.tunnel;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import dev.elberex.core.HevTunnelService;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final HevTunnelService service;

    public NetworkChangeCallback(HevTunnelService service) {
        this.service = service;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // Neither the network nor its capabilities are passed on, so all three events lead to the
        // same call.
        HevTunnelService.updateUnderlyingNetworks(service);
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        HevTunnelService.updateUnderlyingNetworks(service);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(caps, "caps");
        HevTunnelService.updateUnderlyingNetworks(service);
    }
}
