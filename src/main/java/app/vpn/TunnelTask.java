package app.vpn;

import android.app.NotificationManager;
import android.os.ParcelFileDescriptor;
import android.util.LongSparseArray;

import androidx.lifecycle.Lifecycle;

import app.ui.BackDispatcher;
import app.ui.BackInvokeObserver;
import app.ui.ComponentActivity;

import app.tunnel.LogSanitizer;
import app.tunnel.ShapedConfig;
import app.tunnel.TunnelControl;
import app.tunnel.WorkerWatchdogTask;
import app.tunnel.XrayBridge;

import app.util.ProxyUtils;

import capture.ContentCaptureManager;


import dev.elberex.core.HevTunnelService;
import dev.elberex.core.TProxyService;
import dev.elberex.tv.MainActivity;
import dev.elberex.tv.R;

import helpers.AutofillHints;

import jobs.PendingContinuation;

import platform.CompositionWrapper;

import text.CharsetHolder;
import text.StringTrim;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that picks one of several small tasks by {@link #kind}; the default kind starts the
 * VPN tunnel (xray plus the hev tun2socks worker) for the given configuration.
 */
public final class TunnelTask implements Runnable {

    /**
     * Selects the branch in run(): 0 to 3 run small tasks, and any other value starts the tunnel.
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    public TunnelTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((PendingContinuation)this.target).resumeOn((Composition)this.argument);
                return;
            }
            case 1: {
                ComponentActivity object = (MainActivity)this.target;
                BackDispatcher dispatcher = (BackDispatcher)this.argument;
                object.lifecycleRegistry.addObserver(new BackInvokeObserver(dispatcher, object));
                return;
            }
            case 2: {
                CompositionWrapper object = (CompositionWrapper)this.target;
                Lifecycle owner = (Lifecycle)this.argument;
                // A disposed wrapper is never attached to the lifecycle.
                if (!object.disposed) {
                    object.lifecycle = owner;
                    owner.addObserver(object);
                }
                return;
            }
            case 3: {
                ProxyUtils.applyTranslationResponses((ContentCaptureManager)this.target, (LongSparseArray)this.argument);
                return;
            }
            default: {
                HevTunnelService service = (HevTunnelService)this.target;
                String configJson = (String)this.argument;
                // Only one start passes while tunnelActive is true; a second call just logs and
                // returns.
                if (!service.tunnelActive.compareAndSet(false, true)) {
                    LogSanitizer.appendLog("Tunnel: already active");
                    return;
                }
                try {
                    HevTunnelService.stopPreviousWorker();
                    service.prepareGeoAssets();
                    service.dnsServer = XrayBridge.extractDnsServer(configJson);
                    XrayBridge.installControllers(service);
                    int[] stressPorts = XrayBridge.getFreePorts();
                    // A null or empty port list falls back to 1080; for example, {10808, 10809}
                    // gives 10808.
                    Integer firstPort = stressPorts != null ? (stressPorts.length == 0 ? null : stressPorts[0]) : null;
                    int socksPort = firstPort != null ? firstPort.intValue() : 1080;
                    // From here on result.socksPort is used, both in the hev YAML and in tunnelFd.
                    ShapedConfig result = XrayBridge.shapeConfig(configJson, service.getFilesDir().getAbsolutePath(), socksPort);
                    // This fails before xray starts, so the service is simply stopped with a
                    // notice.
                    if (!service.establishTunnel()) {
                        LogSanitizer.appendLog("VpnService establish() returned null");
                        String string2 = service.getString(R.string.notif_failed_tun);
                        service.stopWithNotice(string2);
                        return;
                    }
                    service.registerNetworkCallback();
                    LogSanitizer.appendLog("Starting xray...");
                    String xrayError = XrayBridge.runXray(result.config);
                    // Unlike the establish failure, this path calls blockAllTraffic instead of
                    // stopping the service.
                    if (xrayError != null) {
                        LogSanitizer.appendLog("xray start failed: ".concat(xrayError));
                        String reason = service.getString(R.string.notif_reason_xray);
                        service.blockAllTraffic(reason);
                        return;
                    }
                    LogSanitizer.appendLog("xray running (hev->socks on port " + result.socksPort + ")");
                    // trimIndent strips the shared leading indentation; the socks5 port must be
                    // the one xray was started with.
                    String yaml = StringTrim.trimIndent("\n            tunnel:\n              name: tun0\n              mtu: 8500\n            socks5:\n              address: 127.0.0.1\n              port: " + result.socksPort + "\n              udp: 'udp'\n            misc:\n              log-level: error\n        ");
                    File yamlFile = new File(service.getFilesDir(), "hev.yaml");
                    Charset charset = CharsetHolder.DEFAULT;
                    FileOutputStream stream = new FileOutputStream(yamlFile);
                    // On success the stream is closed below; on failure it is closed here and the
                    // error reaches the outer catch.
                    try {
                        AutofillHints.writeText(stream, yaml, charset);
                    } catch (Throwable throwable) {
                        // Close the stream, keeping the write failure as the primary error.
                        ProxyUtils.closeWithSuppressed(stream, throwable);
                        throw throwable;
                    }
                    stream.close();
                    // detachFd hands the raw descriptor to pendingFd, so closing tunFd afterwards
                    // no longer closes it.
                    service.pendingFd.set(service.tunFd.detachFd());
                    LogSanitizer.appendLog("Starting hev tun2socks (fd=" + service.pendingFd.get() + ")...");
                    AtomicBoolean active = TunnelControl.running;
                    String configPath = yamlFile.getAbsolutePath();
                    boolean started = TunnelControl.start(service.pendingFd.get(), configPath);
                    // A refusal while the native worker still runs is handled by stopping the
                    // service, which releases the TUN.
                    if (!started && TProxyService.nativeIsRunning()) {
                        LogSanitizer.appendLog("hev start refused: previous worker is stuck, releasing TUN");
                        String notice = service.getString(R.string.notif_failed_restart);
                        service.stopWithNotice(notice);
                        return;
                    }
                    if (!started) {
                        LogSanitizer.appendLog("hev start failed");
                        // The detached descriptor and the old interface are both released, then a
                        // new interface is established before blockAllTraffic.
                        service.closePendingFd();
                        try {
                            ParcelFileDescriptor tunFd = service.tunFd;
                            if (tunFd != null) {
                                tunFd.close();
                            }
                        } catch (Throwable throwable) {
                        }
                        service.tunFd = null;
                        service.establishTunnel();
                        String reason = service.getString(R.string.notif_reason_hev);
                        service.blockAllTraffic(reason);
                        return;
                    }
                    HevTunnelService.tunnelFd.set(result.socksPort);
                    TunnelControl.setKillSwitch(false);
                    LogSanitizer.appendLog("Tunnel running");
                    // The new generation goes to the watchdog; a previous watchdog is cancelled
                    // without interrupting a run in progress.
                    long gen = service.stopGeneration.incrementAndGet();
                    Future previousTask = service.scheduledTask;
                    if (previousTask != null) {
                        previousTask.cancel(false);
                    }
                    // The watchdog first runs after 2 seconds, then 2 seconds after each run ends.
                    service.scheduledTask = service.scheduler.scheduleWithFixedDelay(new WorkerWatchdogTask(service, gen, 0), 2L, 2L, TimeUnit.SECONDS);
                    service.getSystemService(NotificationManager.class).cancel(2);
                    String running = service.getString(R.string.notif_running);
                    service.getSystemService(NotificationManager.class).notify(1, service.buildNotification(running));
                } catch (Throwable e) {
                    d4.k_2 lines = LogSanitizer.logBuffer;
                    LogSanitizer.appendLog("startTunnel error: " + e.getMessage());
                    String message = e.getMessage();
                    String string3 = service.getString(R.string.notif_failed,
                            message == null ? e.getClass().getSimpleName() : message);
                    service.stopWithNotice(string3);
                }
                return;
            }
        }
    }
}
