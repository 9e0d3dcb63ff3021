/*
 * Runs the device VPN. It builds a TUN interface that routes all IPv4 and IPv6 traffic, keeps a
 * foreground notification with a Start or Stop action, and gives the system the current physical
 * networks as underlying networks. onCreate creates the notification channel and enters the
 * foreground before any command is handled. onStartCommand, onRevoke and onDestroy only queue
 * TunnelTask or TunnelStopTask on the single worker thread, so starts and stops run one at a time
 * in the order they were submitted. stopTunnel and stopWithNotice both stop the native worker and
 * Xray, reset LibXray DNS, drop the network callback, close the descriptors, remove the foreground
 * notification and stop the service.
 */
package dev.elberex.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import app.util.ProxyUtils;

import app.vpn.TunnelTask;

import dev.elberex.tv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import libXray.LibXray;

import streams.TunnelFiles;

import kotlin.text.StringsKt;

import app.tunnel.LogSanitizer;
import app.tunnel.NetworkChangeCallback;
import app.tunnel.TunnelControl;
import app.tunnel.TunnelStopTask;
import app.tunnel.XrayBridge;

public final class HevTunnelService extends VpnService {
    /**
     * Points at the service once onCreate has run, so static code can reach the live instance.
     */
    public static HevTunnelService instance = null;

    /**
     * Process-wide tunnel descriptor number, where -1 means none; stopTunnel resets it to -1.
     */
    public static final AtomicInteger tunnelFd = new AtomicInteger(-1);

    public static final AtomicBoolean startInFlight = new AtomicBoolean(false);
    /**
     * Set by establishTunnel, and null when establish fails; both stop paths close it and then
     * clear it.
     */
    public ParcelFileDescriptor tunFd;
    /**
     * Guard that keeps the callback from being registered twice or unregistered when it was never
     * registered.
     */
    public boolean callbackRegistered = false;

    /**
     * A single thread, so queued start and stop tasks never overlap and run in the order
     * submitted.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Incremented at the start of every stopTunnel, before scheduledTask is cancelled.
     */
    public final AtomicLong stopGeneration = new AtomicLong(0L);
    /**
     * Cancelled and cleared by stopTunnel; volatile so that read sees a task set on another
     * thread.
     */
    public volatile ScheduledFuture scheduledTask;

    /**
     * Raw descriptor not yet owned by a ParcelFileDescriptor, or -1; closePendingFd takes it and
     * closes it.
     */
    public final AtomicInteger pendingFd = new AtomicInteger(-1);
    public final AtomicBoolean tunnelActive = new AtomicBoolean(false);
    public String dnsServer = "8.8.8.8:53";

    /**
     * Bound to this service; registered and unregistered only through the two methods below, which
     * keep callbackRegistered in step.
     */
    public final NetworkChangeCallback networkCallback = new NetworkChangeCallback(this);

    /**
     * Returns at once if no native worker is running. Otherwise it stops the worker again and
     * polls every 250 ms for at most 40 rounds, about 10 s, then logs the outcome. The sleep can
     * pass InterruptedException to the caller.
     */
    public static final void stopPreviousWorker() throws InterruptedException {
        if (!TProxyService.nativeIsRunning()) {
            return;
        }
        LogSanitizer.appendLog("hev: previous worker still alive, stopping it again");
        TunnelControl.stop();
        // wait up to 40 x 250 ms for the native worker to exit
        int waited = 0;
        while (TProxyService.nativeIsRunning() && waited < 40) {
            Thread.sleep(250L);
            waited++;
        }
        // Example: a worker that exits after 3 polls logs "gone after 750 ms"; one that never
        // exits logs "STUCK after 10000 ms".
        String state = TProxyService.nativeIsRunning() ? "STUCK" : "gone";
        LogSanitizer.appendLog("hev: leftover worker " + state + " after " + (waited * 250) + " ms");
    }

    /**
     * Recomputes the physical networks and hands them to the system; any failure is only logged.
     */
    public static final void updateUnderlyingNetworks(HevTunnelService hevTunnelService) {
        try {
            hevTunnelService.setUnderlyingNetworks(hevTunnelService.getUnderlyingNetworks());
        } catch (Throwable th) {
            String err = th.getMessage();
            LogSanitizer.appendLog("setUnderlyingNetworks: " + err);
        }
    }

    /**
     * Turns the kill switch on and reposts notification 1, the same id as the foreground
     * notification, so the ongoing notice now shows the blocked reason.
     */
    public final void blockAllTraffic(String reason) {
        LogSanitizer.appendLog("Kill-switch: blocking all traffic (" + reason + ")");
        TunnelControl.setKillSwitch(true);
        String contentText = getString(R.string.notif_blocked, reason);
        Object systemService = getSystemService(NotificationManager.class);
        ((NotificationManager) systemService).notify(1, buildNotification(contentText));
    }

    /**
     * getAndSet(-1) lets only one caller see the descriptor, so repeated or concurrent calls close
     * it at most once. adoptFd hands ownership to a ParcelFileDescriptor whose close releases it,
     * and close errors are ignored.
     */
    public final void closePendingFd() {
        int fd = pendingFd.getAndSet(-1);
        if (fd >= 0) {
            try {
                ParcelFileDescriptor.adoptFd(fd).close();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Full stop. It bumps the generation, cancels any scheduled task and stops the native worker
     * and Xray. Then, in finally, it always resets DNS, drops the callback, closes both
     * descriptors and clears state, even when a stop call threw.
     */
    public final void stopTunnel() {
        stopGeneration.incrementAndGet();

        Future<?> future = scheduledTask;

        if (future != null) {

            // false lets a task that is already running finish instead of interrupting it.
            future.cancel(false);
        }
        scheduledTask = null;
        try {
            LogSanitizer.appendLog("Stopping tunnel...");
            TunnelControl.stop();
            XrayBridge.stopXray();
            // The kill switch is cleared here and again in finally, so it ends up off even if an
            // earlier call in this block throws.
            TunnelControl.setKillSwitch(false);
        } catch (Throwable th) {
            String message = th.getMessage();
            LogSanitizer.appendLog("stopTunnel error: " + message);
        } finally {
            try {
                // Each cleanup step has its own try, so one failure doesn't skip the steps after
                // it.
                LibXray.resetDNS();
            } catch (Throwable ignored) {
            }
            unregisterNetworkCallback();
            closePendingFd();
            try {
                ParcelFileDescriptor parcelFileDescriptor = tunFd;
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (Throwable ignored) {
            }
            tunFd = null;
            tunnelActive.set(false);
            tunnelFd.set(-1);
            TunnelControl.setKillSwitch(false);
            // Removes the log file in the app files directory; delete returns false without
            // throwing when the file is absent.
            new java.io.File(getFilesDir(), "xnod.log").delete();
        }

        // Foreground state is dropped and notification 1 cancelled before stopSelf ends the
        // service.
        stopForeground(STOP_FOREGROUND_REMOVE);

        Object systemService2 = getSystemService(NotificationManager.class);

        ((NotificationManager) systemService2).cancel(1);


        stopSelf();
    }

    public final boolean establishTunnel() {
        android.net.VpnService.Builder builder = new android.net.VpnService.Builder();
        builder.setSession(getString(R.string.app_name));
        builder.setMtu(8500);
        builder.addAddress("198.18.0.1", 24);
        builder.addAddress("fc00::1", 64);
        builder.addRoute("0.0.0.0", 0);
        builder.addRoute("::", 0);
        builder.addDnsServer("8.8.8.8");
        builder.addDnsServer("8.8.4.4");
        // Blocking mode makes reads and writes on the descriptor wait instead of returning early.
        builder.setBlocking(true);
        // Declares the physical networks carrying the tunnel at creation time;
        // updateUnderlyingNetworks refreshes the list later.
        builder.setUnderlyingNetworks(getUnderlyingNetworks());
        ParcelFileDescriptor establish = builder.establish();
        tunFd = establish;
        return establish != null;
    }

    /**
     * Stops like stopTunnel but for an abnormal end. Each step is guarded on its own, and the
     * native worker is stopped only if it is running. After removing the foreground notification
     * it posts a separate tappable notice with the reason. Unlike stopTunnel it leaves
     * stopGeneration, scheduledTask, tunnelFd and the log file as they are.
     */
    public final void stopWithNotice(String reason) {
        try {
            XrayBridge.stopXray();
        } catch (Throwable th) {
        }
        try {
            if (TProxyService.nativeIsRunning()) {
                TunnelControl.stop();
            }
        } catch (Throwable ignored) {
        }
        try {
            LibXray.resetDNS();
        } catch (Throwable ignored) {
        }
        unregisterNetworkCallback();
        closePendingFd();
        try {
            ParcelFileDescriptor parcelFileDescriptor = tunFd;
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        } catch (Throwable ignored) {
        }
        tunFd = null;
        tunnelActive.set(false);
        TunnelControl.setKillSwitch(false);

        stopForeground(STOP_FOREGROUND_REMOVE);

        Object systemService = getSystemService(NotificationManager.class);

        ((NotificationManager) systemService).cancel(1);

        // getLaunchIntentForPackage can return null; an empty Intent keeps the PendingIntent
        // creation from failing.
        Intent intentLaunch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intentLaunch == null) {
            intentLaunch = new Intent();
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentLaunch, PendingIntent.FLAG_IMMUTABLE);
        // Id 2 differs from the foreground id 1, so this notice survives the cancel(1) above and
        // the service stopping; auto-cancel removes it once tapped.
        Notification.Builder builderId = new Notification.Builder(this, "xnod_tunnel");
        Notification.Builder builder = builderId.setContentTitle(getString(R.string.app_name));
        Notification.Builder builderContentText = builder.setContentText(reason);

        Notification.Builder builderSetSmallIcon = builderContentText.setSmallIcon(R.drawable.ic_launcher_foreground);

        Notification.Builder builderContentIntent = builderSetSmallIcon.setContentIntent(pendingIntent);
        Notification.Builder builderSetAutoCancel = builderContentIntent.setAutoCancel(true);

        Notification notificationBuild = builderSetAutoCancel.build();

        Object systemService2 = getSystemService(NotificationManager.class);

        ((NotificationManager) systemService2).notify(2, notificationBuild);


        stopSelf();
    }

    /**
     * Watches networks with internet capability through networkCallback. The flag is set only
     * after registration succeeds, so a failed attempt is logged and a later call tries again.
     */
    public final void registerNetworkCallback() {
        if (callbackRegistered) {
            return;
        }
        try {
            NetworkRequest networkRequestBuild = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();

            ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);

            connectivityManager.registerNetworkCallback(networkRequestBuild, networkCallback);


            callbackRegistered = true;
        } catch (Throwable th) {
            String err = th.getMessage();
            LogSanitizer.appendLog("NetworkCallback register: " + err);
        }
    }

    /**
     * The flag is cleared even if unregistering throws, so later calls return early instead of
     * retrying.
     */
    public final void unregisterNetworkCallback() {
        if (!callbackRegistered) {
            return;
        }
        try {
            ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);

            connectivityManager.unregisterNetworkCallback(networkCallback);


        } catch (Throwable th) {
        }
        callbackRegistered = false;
    }

    /**
     * Keeps a network only if its capabilities list one of the three transports together with
     * internet capability. Networks the manager returns no capabilities for are skipped. The
     * result is an empty array when nothing matches.
     */
    public final Network[] getUnderlyingNetworks() {
        ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);

        Network[] allNetworks = connectivityManager.getAllNetworks();
        ArrayList<Network> collection = new ArrayList<>();
        for (Network network : allNetworks) {
            Network networkIfPhysical = null;
            NetworkCapabilities networkCapabilitiesOf = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilitiesOf != null) {
                // Wi-Fi, cellular or Ethernet
                boolean isPhysical = networkCapabilitiesOf.hasTransport(1)
                        || networkCapabilitiesOf.hasTransport(0)
                        || networkCapabilitiesOf.hasTransport(3);
                boolean hasInternet = networkCapabilitiesOf.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                if (isPhysical && hasInternet) {
                    networkIfPhysical = network;
                }
            }
            if (networkIfPhysical != null) {
                collection.add(networkIfPhysical);
            }
        }

        return collection.toArray(new Network[0]);
    }

    /**
     * Channel importance 2 is IMPORTANCE_LOW. The channel must exist before startForeground posts
     * notification 1 on it, and entering the foreground here gives the service a notification
     * before any command is handled.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        HevTunnelService hevTunnelService = this;
        HevTunnelService.instance = hevTunnelService;
        NotificationChannel notificationChannel = new NotificationChannel("xnod_tunnel", getString(R.string.notif_channel), 2);
        Object systemService = hevTunnelService.getSystemService(NotificationManager.class);
        ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
        String contentText = hevTunnelService.getString(R.string.notif_starting);

        hevTunnelService.startForeground(1, hevTunnelService.buildNotification(contentText));
        LogSanitizer.appendLog("VpnService: created");
    }

    /**
     * STOP queues a stop task and returns. Any other action, including START from the
     * notification, and a null intent take the start path. The config comes from the "xray_config"
     * extra, or else from TunnelFiles.readConfig; a blank value stops the service without
     * starting. Returning 1 (START_STICKY) asks the system to restart a killed service with a null
     * intent, which then takes the stored-config path.
     */
    @Override
    public final int onStartCommand(android.content.Intent intent, int flags, int startId) {
        String configPath;
        String action = intent != null ? intent.getAction() : null;
        Executor executor = worker;
        if (action != null) {
            if (action.equals("dev.elberex.action.STOP")) {
                executor.execute(new TunnelStopTask(this, 1));
                return 1;
            }

        }
        String configFromIntent = intent != null ? intent.getStringExtra("xray_config") : null;
        if (configFromIntent == null) {
            configPath = TunnelFiles.readConfig(this);
        } else {
            configPath = configFromIntent;
        }
        if (StringsKt.isBlank(configPath)) {
            LogSanitizer.appendLog("onStartCommand: no config, staying stopped");
            stopSelf();
            return 1;
        }
        executor.execute(new TunnelTask(4, this, configPath));
        return 1;
    }

    @Override
    public final void onDestroy() {
        // The callback is removed right away; the rest of the stop runs on the worker and may
        // still be running after this method returns. The worker ends once that stop is done.
        unregisterNetworkCallback();

        worker.execute(new TunnelStopTask(this, 2));
        // After shutdown the queued stop still runs, but any later execute on the worker throws
        // RejectedExecutionException.
        worker.shutdown();

        super.onDestroy();
    }

    /**
     * Leaves the files alone when both geoip.dat and geosite.dat exist and are non-empty. If
     * either is missing or empty, it copies both from the app assets. Any failure is logged and
     * abandons the remaining copies.
     */
    public final void prepareGeoAssets() {
        try {
            java.io.File filesDir = getFilesDir();
            int allPresent = 1;
            for (String name : new String[]{"geoip.dat", "geosite.dat"}) {
                java.io.File existing = new java.io.File(filesDir, name);
                if (!existing.exists() || existing.length() == 0) {
                    allPresent = 0;
                    break;
                }
            }
            if (allPresent == 0) {
                for (String name : new String[]{"geoip.dat", "geosite.dat"}) {
                    java.io.File target = new java.io.File(filesDir, name);
                    java.io.File tmp = new java.io.File(filesDir, name + ".tmp");
                    // Writing to name.tmp first means a failed copy leaves the existing target
                    // untouched until the rename.
                    InputStream input = getAssets().open(name);
                    // copy into a temporary file first, then move it into place
                    try {
                        FileOutputStream fileOut = new FileOutputStream(tmp);
                        try {
                            TunnelFiles.copy(input, fileOut);
                        } catch (Throwable th) {
                            // Closes the output, attaching any close failure to th as suppressed,
                            // then rethrows the copy failure; the outer catch does the same for
                            // the input stream.
                            ProxyUtils.closeWithSuppressed(fileOut, th);
                            throw th;
                        }
                        fileOut.close();
                    } catch (Throwable th) {
                        ProxyUtils.closeWithSuppressed(input, th);
                        throw th;
                    }
                    input.close();
                    boolean opResultRename = tmp.renameTo(target);
                    // renameTo is platform dependent and may refuse to replace an existing file,
                    // so the target is deleted and the rename is tried once more.
                    if (!opResultRename) {
                        target.delete();
                        tmp.renameTo(target);
                    }
                }
                LogSanitizer.appendLog("Geo assets unpacked to " + filesDir);
            }
        } catch (Throwable error) {
            String err = error.getMessage();
            LogSanitizer.appendLog("prepareGeoAssets error: " + err);
        }
    }

    /**
     * Called by the system when VPN permission is withdrawn; the stop is queued on the worker so
     * it runs after any task already pending.
     */
    @Override
    public final void onRevoke() {
        LogSanitizer.appendLog("VpnService: revoked");
        worker.execute(new TunnelStopTask(this, 0));
    }

    /**
     * Builds the ongoing notification used for id 1. Tapping it opens the app's launch activity,
     * and its one action button sends STOP or START back to this service through onStartCommand.
     */
    public final Notification buildNotification(String text) {

        Intent intentTap = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intentTap == null) {
            intentTap = new Intent();
        }
        PendingIntent pendingTap = PendingIntent.getActivity(this, 0, intentTap, PendingIntent.FLAG_IMMUTABLE);

        android.content.Intent intentStop = new android.content.Intent(this, HevTunnelService.class).setAction("dev.elberex.action.STOP");
        // Request codes 1 and 2 keep the stop and start service PendingIntents apart from each
        // other and from the tap intent's code 0.
        PendingIntent pendingStop = PendingIntent.getService(this, 1, intentStop, PendingIntent.FLAG_IMMUTABLE);

        android.content.Intent intentStart = new android.content.Intent(this, HevTunnelService.class).setAction("dev.elberex.action.START");
        PendingIntent pendingStart = PendingIntent.getService(this, 2, intentStart, PendingIntent.FLAG_IMMUTABLE);

        Icon iconStart = Icon.createWithResource(this, R.drawable.ic_launcher_foreground);

        Icon iconStop = Icon.createWithResource(this, R.drawable.ic_launcher_foreground);

        Notification.Builder builder = new Notification.Builder(this, "xnod_tunnel")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentIntent(pendingTap)
                .setOngoing(true);

        // Reposting id 1, as blockAllTraffic does, updates the text without sounding or vibrating
        // again.
        builder.setOnlyAlertOnce(true);

        // Kill-switch state counts as active, so while traffic is blocked the notification offers
        // Stop rather than Start.
        boolean isActive = TunnelControl.running.get() || TunnelControl.killSwitch.get();

        if (!isActive) {
            Notification.Action.Builder action = new Notification.Action.Builder(iconStart, getString(R.string.start), pendingStart);
            builder.addAction(action.build());

        } else {
            Notification.Action.Builder action2 = new Notification.Action.Builder(iconStop, getString(R.string.stop), pendingStop);
            builder.addAction(action2.build());

        }

        Notification notificationBuild = builder.build();

        return notificationBuild;
    }
}
