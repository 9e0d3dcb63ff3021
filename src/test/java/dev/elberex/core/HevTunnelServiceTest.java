/*
 * Drives HevTunnelService under Robolectric the way the app does. A VLESS profile is stored
 * through SubscriptionImporter, TvScreensKt.startTunnel requests the service, and AppHost delivers
 * each started-service intent to one ServiceController. Each test then calls drain() before
 * reading the shared TunnelControl flags, notification id 1, hev.yaml and the packet peer of
 * ShadowVpnServiceBuilder. PrefsStore.cachedPrefs is cleared before each test. tearDown sends the
 * STOP action, waits for it, then shuts the service's executors down and closes the peer.
 */
package dev.elberex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.settings.TvScreensKt;
import app.tunnel.PrefsStore;
import app.tunnel.TunnelControl;
import app.tunnel.TunnelStats;
import app.tv.FetchResponse;
import app.tv.SubscriptionImporter;

import dev.elberex.tv.AppHost;
import dev.elberex.tv.R;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import vpnhost.ShadowVpnServiceBuilder;

/**
 * The tunnel job in HevTunnelService, started as the app starts it (TvScreensKt.startTunnel with
 * the stored profile, the notification's actions), on the native and libXray stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HevTunnelServiceTest {
    /**
     * Outbound only, with no inbounds; the refusal test splices an inbounds array in by replacing
     * the exact prefix {"remarks":"Test VLESS", so that prefix must not change.
     */
    private static final String VLESS = "{\"remarks\":\"Test VLESS\",\"log\":{\"loglevel\":\"warning\"},"
            + "\"outbounds\":[{\"tag\":\"proxy\",\"protocol\":\"vless\",\"settings\":{\"vnext\":[{"
            + "\"address\":\"vless.test.example\",\"port\":8443,\"users\":[{\"id\":"
            + "\"5f0c3a1e-8d2b-4c7a-9e61-0b3d2f4a6c88\",\"encryption\":\"none\",\"flow\":\"xtls-rprx-vision\"}]}]},"
            + "\"streamSettings\":{\"network\":\"tcp\",\"security\":\"reality\",\"realitySettings\":{"
            + "\"serverName\":\"www.test.example\",\"fingerprint\":\"chrome\",\"shortId\":\"6ba85179e30d4fc2\"}}}]}";

    private final AppHost host = new AppHost();
    private final NotificationManager notifications = host.app.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        // Cleared so PrefsStore reads the preferences of this test's application instead of
        // reusing a store cached by an earlier test.
        PrefsStore.cachedPrefs = null;
    }

    @After
    public void tearDown() throws Exception {
        // service stays null when no intent ever reached the service, and then there is nothing to
        // stop.
        if (host.service != null) {
            host.app.startService(new Intent(host.app, HevTunnelService.class).setAction("dev.elberex.action.STOP"));
            drain();
            // The executors are shut down only after drain(), so the queued stop work has run
            // first.
            host.service.get().worker.shutdown();
            host.service.get().scheduler.shutdownNow();
        }
        ShadowVpnServiceBuilder.closePeer();
    }

    /** Stores one profile through the app's own subscription import. */
    private void store(String config) {
        // The fetched body is a JSON array holding the one config, as a subscription response
        // would carry it.
        SubscriptionImporter.importFetched(host.app, "https://sub.service.example/s/tunnelTestToken0001",
                new FetchResponse("[" + config + "]", ""));
    }

    /** Delivers the started service intents, then waits until the service's worker is idle. */
    private void drain() throws Exception {
        host.settle(50);
        // Blocks until this no-op task has run on the worker, and throws TimeoutException after 20
        // seconds of real time.
        host.service.get().worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
    }

    /**
     * Polls every 20 ms in real time and returns true as soon as the condition holds. For ms=5000
     * the deadline is now plus 5,000,000,000 ns, and past it the method returns false without
     * checking again.
     */
    private static boolean within(long ms, BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + ms * 1_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    private void connect() throws Exception {
        store(VLESS);
        TvScreensKt.startTunnel(host.app);
        drain();
        assertEquals("Running", TunnelControl.state.get());
    }

    private int hevPort() throws IOException {
        String yaml = new String(Files.readAllBytes(new File(host.app.getFilesDir(), "hev.yaml").toPath()));
        Matcher m = Pattern.compile("socks5:\\n  address: 127\\.0\\.0\\.1\\n  port: (\\d+)\\n").matcher(yaml);
        assertTrue(yaml, m.find());
        return Integer.parseInt(m.group(1));
    }

    private String text(int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        // Gives null when no notification with that id is posted. A posted one without EXTRA_TEXT
        // gives the string "null", because of String.valueOf.
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private String blocked(int reason) {
        return host.app.getString(R.string.notif_blocked, host.app.getString(reason));
    }

    @Test
    public void connectRunsTheTunnelOnXraysSocksPortAndCountsTunPackets() throws Exception {
        connect();
        int port = hevPort();
        // The test expects tunnelFd to hold the same number as the SOCKS port written to hev.yaml.
        assertEquals(port, HevTunnelService.tunnelFd.get());
        // The Socket constructor throws when nothing listens there, which fails the test.
        new Socket(InetAddress.getLoopbackAddress(), port).close();
        assertEquals(host.app.getString(R.string.notif_running), text(1));
        Notification running = shadowOf(notifications).getNotification(1);
        assertEquals(host.app.getString(R.string.stop), running.actions[0].title.toString());
        assertTrue(shadowOf(host.app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()
                .contains(host.service.get().networkCallback));

        // writePacket returns the bytes written. Two packets of 60 and 40 bytes should show up as
        // txPackets 2 and txBytes 100. The counters are read asynchronously, so they are polled
        // for up to 5 seconds.
        assertEquals(60, ShadowVpnServiceBuilder.writePacket(new byte[60]));
        assertEquals(40, ShadowVpnServiceBuilder.writePacket(new byte[40]));
        assertTrue(within(5000, () -> {
            TunnelStats stats = TunnelControl.getStats();
            return stats.txPackets == 2 && stats.txBytes == 100;
        }));
    }

    @Test
    public void stopActionStopsTunnelXrayAndServiceAndRemovesLog() throws Exception {
        connect();
        int port = hevPort();
        File log = new File(host.app.getFilesDir(), "xnod.log");
        // Creates the log file so that removing it on stop can be observed.
        assertTrue(log.createNewFile());

        // Fires the first action of the Running notification (Stop); its service intent is
        // delivered by drain().
        shadowOf(notifications).getNotification(1).actions[0].actionIntent.send();
        drain();

        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
        assertNull(shadowOf(notifications).getNotification(1));
        assertFalse(log.exists());
        // stopTunnel releases the kill switch after TunnelControl.stop(), which reports Idle.
        assertEquals("Idle", TunnelControl.state.get());
        assertFalse(TunnelControl.running.get() || TunnelControl.killSwitch.get() || TProxyService.nativeIsRunning());
        assertEquals(-1, HevTunnelService.tunnelFd.get());
        // Once stop has run, the SOCKS port must refuse connections.
        assertThrows(IOException.class, () -> new Socket(InetAddress.getLoopbackAddress(), port).close());
        // After the tun is closed, the peer cannot write and returns -1.
        assertEquals(-1, ShadowVpnServiceBuilder.writePacket(new byte[20]));
        assertTrue(shadowOf(host.app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void xrayRefusingTheConfigTurnsTheKillSwitchOn() throws Exception {
        // Port 0 binds a free loopback port, which is held open until after drain(). The injected
        // socks inbound asks for that same port, so Xray cannot bind it.
        try (ServerSocket taken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            store(VLESS.replace("{\"remarks\":\"Test VLESS\",", "{\"remarks\":\"Test VLESS\",\"inbounds\":[{\"tag\":"
                    + "\"socks-in\",\"protocol\":\"socks\",\"listen\":\"127.0.0.1\",\"port\":" + taken.getLocalPort() + "}],"));
            TvScreensKt.startTunnel(host.app);
            drain();
        }
        assertTrue(TunnelControl.killSwitch.get());
        assertEquals("Blocked (kill-switch)", TunnelControl.state.get());
        assertFalse(TunnelControl.running.get() || TProxyService.nativeIsRunning());
        assertEquals(blocked(R.string.notif_reason_xray), text(1));
        // On this failure the service keeps running with the blocked notification instead of
        // stopping itself.
        assertFalse(shadowOf(host.service.get()).isStoppedBySelf());
    }

    @Test
    public void nativeWorkerDyingMakesTheWatchdogBlockTraffic() throws Exception {
        connect();
        // Closing the peer end of the tun is what ends the native worker here; the watchdog gets
        // up to 10 seconds of real time to switch the kill switch on.
        ShadowVpnServiceBuilder.closePeer();
        assertTrue(within(10_000, TunnelControl.killSwitch::get));
        assertTrue(within(2000, () -> blocked(R.string.notif_reason_hev).equals(text(1))));
        assertFalse(TunnelControl.running.get());
        assertEquals("Blocked (kill-switch)", TunnelControl.state.get());
    }

    @Test
    public void withoutStoredConfigStaysStoppedAndStartActionUsesStoredConfig() throws Exception {
        // No profile is stored yet, so the start request finds nothing to run.
        TvScreensKt.startTunnel(host.app);
        drain();
        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
        assertNull(host.service.get().tunFd);
        assertFalse(TunnelControl.running.get() || host.service.get().tunnelActive.get());
        // The last foreground notification offers Start, and its action is reused below.
        Notification starting = shadowOf(host.service.get()).getLastForegroundNotification();
        assertEquals(host.app.getString(R.string.start), starting.actions[0].title.toString());

        store(VLESS);
        // Fires Start after storing a profile, so the service must read the store again rather
        // than the earlier empty one.
        starting.actions[0].actionIntent.send();
        drain();
        assertEquals("Running", TunnelControl.state.get());
    }
}
