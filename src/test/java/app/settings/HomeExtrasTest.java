package app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.compose.runtime.MutableState;
import app.compose.SnapshotMutableStateImpl;
import app.tunnel.LogSanitizer;
import app.tunnel.PrefsStore;
import app.tunnel.TunnelControl;
import app.tv.AppOffer;
import app.tv.DownloadProgress;
import app.tv.InstallIdle;
import app.tv.MessageApi;
import app.tv.MonthlyUsage;
import app.tv.PairingTask;
import app.tv.SubscriptionImporter;
import app.tv.UpdateClient;

import dev.elberex.tv.AppHost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stubserver.ApiServer;
import vpnhost.ShadowVpnServiceBuilder;

/** The Home extras against the server stand-in: messages, update offer and install, traffic, support report. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeExtrasTest {
    private static final String TOKEN = "homeExtrasSubscription01";

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private AppHost host;

    @Before
    public void pairedTv() throws Exception {
        PrefsStore.cachedPrefs = null;
        MessageApi.cachedMessages = Collections.emptyList();
        MessageApi.INSTANCE.setLastFetchTime(0L);
        server = ApiServer.start();
        server.addSubscription(TOKEN, List.of(ApiServer.sampleProfile("Frankfurt", "de1.example", 443)),
                System.currentTimeMillis() + 20L * 86_400_000L);
        PrefsStore.getPrefs(context).edit().putString("language", "en").commit();
        assertTrue(SubscriptionImporter.importDeviceKey(TOKEN, context).toString().startsWith("ImportSuccess"));
    }

    @After
    public void stop() {
        if (host != null) {
            host.close();
        }
        server.stop();
    }

    @Test
    public void theMostSevereLiveMessageShowsAndADismissalOutlivesARestart() {
        long now = System.currentTimeMillis();
        server.addMessage("warn-1", "info", "warning", "Maintenance tonight", "Some servers restart", 0L, true);
        server.addMessage("crit-1", "billing", "critical", "Payment failed", "Renew now", now + 3_600_000L, true);
        server.addMessage("old-1", "info", "critical", "Old outage", "", now - 60_000L, true);
        host = new AppHost().launch();
        assertTrue(host.texts().toString(), host.waitForText("Payment failed", 10_000));
        assertShown(false, "Maintenance tonight", "Old outage");
        assertEquals("en", server.lastAcceptLanguage());

        assertTrue(host.press("\u2715"));
        assertShown(true, "Maintenance tonight");
        assertShown(false, "Payment failed", "Old outage");

        // A new process: the memory cache is gone, the list is fetched again, the dismissal stays.
        host.controller.pause().stop().destroy();
        MessageApi.cachedMessages = Collections.emptyList();
        MessageApi.INSTANCE.setLastFetchTime(0L);
        host = new AppHost().launch();
        assertTrue(host.texts().toString(), host.waitForText("Maintenance tonight", 10_000));
        assertShown(false, "Payment failed", "Old outage");
        assertEquals(2, server.requests().stream().filter(r -> r.endsWith("/api/client/tv/messages")).count());
    }

    @Test
    public void aSignedOfferShowsTheCardAndInstallDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        byte[] apk = new byte[300_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + 7);
        }
        server.setApk(apk);
        server.setOffer(350, ApiServer.DEFAULT_APK_URL, 0, false, "Faster connect");
        host = new AppHost().launch();
        assertTrue(host.texts().toString(), host.waitForText("Version 350", 10_000));
        assertShown(true, "Update available", "Faster connect", "Install");

        // Without the user's leave to install apps the installer is not asked.
        assertTrue(host.press("Install"));
        assertTrue(host.waitForText("Allow this app to install updates", 10_000));
        assertNull(shadowOf(host.activity()).peekNextStartedActivity());

        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        assertTrue(host.press("Install"));
        assertTrue(host.waitFor(() -> shadowOf(host.activity()).peekNextStartedActivity() != null, 10_000));
        Intent installer = shadowOf(host.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("dev.elberex.tv.fileprovider", installer.getData().getAuthority());
        try (Cursor file = context.getContentResolver().query(installer.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("acme-tv-update.apk", file.getString(0));
            assertEquals(apk.length, file.getLong(1));
        }
        assertArrayEquals(apk, Files.readAllBytes(new File(context.getCacheDir(), "updates/acme-tv-update.apk").toPath()));

        // Back from the installer: LifecycleEventHandler kind 0 turns the hand-over into success.
        host.controller.pause().resume();
        assertTrue(host.texts().toString(), host.waitForText("Update installed", 2_000));

        // The button's task (TvActionHandler kind 3) with a state that keeps every value it is given.
        TvActionHandler button = (TvActionHandler) host.renderer().find("Install").parent.clickable().onClick;
        List<Object> seen = Collections.synchronizedList(new ArrayList<>());
        MutableState state = new SnapshotMutableStateImpl(null) {
            @Override
            public void setValue(Object value) {
                seen.add(value);
                super.setValue(value);
            }
        };
        new TvActionHandler((CoroutineScope) button.primary, button.context, (AppOffer) button.secondary, state).invoke();
        assertTrue(seen.toString(), host.waitFor(() -> state.getValue() == InstallIdle.INSTANCE, 10_000));
        List<Integer> percents = new ArrayList<>();
        for (Object value : seen.subList(0, seen.size() - 1)) {
            percents.add(((DownloadProgress) value).percent);
        }
        assertTrue(percents.toString(), percents.size() > 3 && percents.get(0) == 0 && percents.get(percents.size() - 1) == 100);
        for (int i = 1; i < percents.size(); i++) {
            assertTrue(percents.toString(), percents.get(i) > percents.get(i - 1));
        }
    }

    @Test
    public void anOfferPassesOnlyWhenSignedByTheTrustedKeyFreshAndNewer() throws Exception {
        assertNull(checkOffer());
        server.setOffer(350, ApiServer.DEFAULT_APK_URL, 0, false, "");
        server.setConfigServed(false, true);
        AppOffer offer = checkOffer();
        assertNotNull(offer);
        assertEquals(350L, offer.latestCode);
        assertEquals(ApiServer.DEFAULT_APK_URL, offer.url);
        server.setConfigServed(true, true);
        server.setConfigIssuedAt(System.currentTimeMillis() / 1000L - 3_600L);
        assertNotNull(checkOffer());

        server.setConfigTampered(true);
        assertNull(checkOffer());
        assertTrue(lastLog().contains("BadSignature"));
        server.setConfigTampered(false);
        server.setConfigSignedByTrustedKey(false);
        assertNull(checkOffer());
        assertTrue(lastLog().contains("BadSignature"));
        server.setConfigSignedByTrustedKey(true);
        server.setConfigIssuedAt(System.currentTimeMillis() / 1000L - 2L * 86_400L);
        assertNull(checkOffer());
        assertTrue(lastLog().contains("Stale"));
    }

    @Test
    public void trafficAddsDeltasWithinAMonthAndStartsOverInANewOne() {
        // What the TV counted last month (UpdateClient's stored figures).
        Calendar last = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        last.add(Calendar.MONTH, -1);
        PrefsStore.getPrefs(context).edit()
                .putString("tv_month_key", String.format("%04d-%02d", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1))
                .putLong("tv_month_rx", 0L).putLong("tv_month_tx", 900_000L)
                .putLong("tv_month_last_rx", 0L).putLong("tv_month_last_tx", 100L).commit();
        connect();
        assertEquals("0 B", metric("This month"));
        writePackets(5, 1000);
        assertTrue(host.waitFor(() -> month().getTx() == 5000L, 5_000));
        assertEquals(TvScreensKt.formatBytes(5000L), metric("This month"));
        writePackets(3, 500);
        assertTrue(host.waitFor(() -> month().getTx() == 6500L, 5_000));
        assertEquals(TvScreensKt.formatBytes(6500L), metric("This month"));
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        assertEquals(String.format("%04d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), month().getKey());
    }

    @Test
    public void aReportCarriesTheCountersAndTheRedactedLogTail() {
        connect();
        writePackets(4, 1000);
        assertTrue(host.waitFor(() -> month().getTx() == 4000L, 5_000));
        for (int i = 0; i < 100; i++) {
            LogSanitizer.appendLog("filler " + i);
        }
        String uuid = "2b6f1f0e-6c53-4f6e-9d1a-3c1f1f6f9a10";
        String jwt = "eyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiIxIn0.c2lnbmF0dXJlMQ";
        LogSanitizer.appendLog("GET https://sub.service.example/s/" + TOKEN + "?lang=en failed");
        LogSanitizer.appendLog("header Authorization: SubToken " + TOKEN);
        LogSanitizer.appendLog("user " + uuid + " session " + jwt);

        assertTrue(host.press("Settings"));
        assertTrue(host.press("Send diagnostic report"));
        assertTrue(host.texts().toString(), host.waitForText("Report sent", 10_000));
        assertEquals(1, server.reports().size());
        ApiServer.Report report = server.reports().get(0);
        assertEquals(TOKEN, report.token);
        Map<String, Object> body = report.body;
        assertEquals(Boolean.TRUE, body.get("vpn_running"));
        assertEquals(4000L, ((Number) body.get("session_tx_bytes")).longValue());
        assertEquals(4000L, ((Number) body.get("month_tx_bytes")).longValue());
        assertEquals("de1.example", body.get("node_host"));

        String log = (String) body.get("log");
        List<String> lines = Arrays.asList(log.split("\n"));
        assertEquals(80, lines.size());
        assertFalse(lines.contains("filler 0"));
        assertTrue(lines.contains("filler 99"));
        assertFalse(log, log.contains(TOKEN) || log.contains(uuid) || log.contains("eyJzdWIi") || log.contains("lang=en"));
        assertTrue(log, lines.contains("GET https://sub.service.example/s/*** failed"));
        assertTrue(log, lines.contains("header Authorization: SubToken ***"));
        assertTrue(log, lines.contains("user ********-****-****-****-************ session eyJ***"));

        // A token the server no longer knows: the row tells the failure.
        server.removeSubscription(TOKEN);
        assertTrue(host.press("Send diagnostic report"));
        assertTrue(host.texts().toString(), host.waitForText("Could not send the report: HTTP 404", 10_000));
    }

    private AppOffer checkOffer() {
        return (AppOffer) new PairingTask(2, null, 1).invokeSuspend(Unit.INSTANCE);
    }

    private static String lastLog() {
        synchronized (LogSanitizer.logBuffer) {
            return String.valueOf(LogSanitizer.logBuffer.get(LogSanitizer.logBuffer.size() - 1));
        }
    }

    private void connect() {
        host = new AppHost().launch();
        assertTrue(host.press("Connect"));
        assertTrue(host.waitFor(() -> TunnelControl.running.get() && host.texts().contains("Disconnect"), 10_000));
        // One sample while nothing has passed yet sets the baseline.
        host.settle(1_100);
        assertEquals(0L, month().getTx());
    }

    private static void writePackets(int count, int size) {
        for (int i = 0; i < count; i++) {
            assertEquals(size, ShadowVpnServiceBuilder.writePacket(new byte[size]));
        }
    }

    private MonthlyUsage month() {
        return UpdateClient.INSTANCE.monthlyUsage(context, System.currentTimeMillis());
    }

    /** The value shown after a metric's label, once the screen has caught up. */
    private String metric(String label) {
        host.settle(1_100);
        List<String> texts = host.texts();
        int at = texts.indexOf(label);
        assertTrue(texts.toString(), at >= 0);
        return texts.get(at + 1);
    }

    private void assertShown(boolean shown, String... texts) {
        host.settle(300);
        for (String text : texts) {
            assertEquals(host.texts().toString(), shown, host.texts().contains(text));
        }
    }
}
