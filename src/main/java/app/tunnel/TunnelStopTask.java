/*
 * Runnable that stops the tunnel of its service. Kinds 0 and 1 only call stopTunnel, while any
 * other kind also clears the static HevTunnelService.instance if it still points at this service
 * and shuts down its scheduler immediately.
 */
package app.tunnel;

import dev.elberex.core.HevTunnelService;

public final class TunnelStopTask implements Runnable {
    public final int kind;
    public final HevTunnelService service;

    public TunnelStopTask(HevTunnelService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                service.stopTunnel();
                return;
            }
            case 1: {
                service.stopTunnel();
                return;
            }
            default: {
                service.stopTunnel();
                if (HevTunnelService.instance == service) {
                    HevTunnelService.instance = null;
                }
                service.scheduler.shutdownNow();
                return;
            }
        }
    }
}
