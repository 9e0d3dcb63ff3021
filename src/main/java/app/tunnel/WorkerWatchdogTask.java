/*
 * Two-stage check that the native tunnel worker is still alive for one stop generation. Kind 0
 * runs first; if the token still matches, the tunnel is flagged running and the native side
 * reports not running, it queues a kind 1 task on the worker executor and cancels scheduledTask.
 * Kind 1 rechecks the same conditions, marks the tunnel stopped and blocks all traffic.
 */
package app.tunnel;

import dev.elberex.core.HevTunnelService;
import dev.elberex.core.TProxyService;
import dev.elberex.tv.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Future;

public final class WorkerWatchdogTask implements Runnable {
    public final int kind;
    public final HevTunnelService service;
    public final long token;

    public WorkerWatchdogTask(HevTunnelService service, long token, int kind) {
        this.kind = kind;
        this.service = service;
        this.token = token;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                HevTunnelService svc = service;
                long tok = token;
                // If stopGeneration has moved past the token captured at creation, the task does
                // nothing.
                if (svc.stopGeneration.get() == tok && TunnelControl.running.get() && !TProxyService.nativeIsRunning()) {
                    svc.worker.execute(new WorkerWatchdogTask(svc, tok, 1));
                    Future<?> future = svc.scheduledTask;
                    if (future != null) {
                        future.cancel(false);
                    }
                }
                return;
            }
            default: {
                HevTunnelService svc = service;
                long tok = token;
                if (svc.stopGeneration.get() == tok && TunnelControl.running.get() && !TProxyService.nativeIsRunning()) {
                    // getAndSet lets only the caller that flips running from true to false set the
                    // state and write the log line.
                    if (TunnelControl.running.getAndSet(false)) {
                        TunnelControl.state.set("Worker exited");
                        LogSanitizer.appendLog("Tunnel: native worker exited unexpectedly");
                    }
                    String txt = svc.getString(R.string.notif_reason_hev);
                    Intrinsics.checkNotNullExpressionValue(txt, "getString(...)");
                    svc.blockAllTraffic(txt);
                }
                return;
            }
        }
    }
}
