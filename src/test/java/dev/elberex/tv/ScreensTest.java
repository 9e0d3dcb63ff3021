/*
 * Launches MainActivity through AppHost against an ApiServer started fresh for each test, holding
 * one subscription with a single Frankfurt profile. Tests needing a paired TV call linked() before
 * launch, so the app opens on Home instead of the language list. Each step presses a control by
 * its visible text and then polls with waitFor up to WAIT. Polling is needed because server
 * requests run on real threads while AppHost advances the main looper in 50 ms steps. tearDown
 * stops a running tunnel and the activity, then the server.
 */
package dev.elberex.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.tunnel.PrefsStore;
import app.tunnel.TunnelControl;
import app.tv.SubscriptionImporter;


import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stubserver.ApiServer;
import stubserver.ApiServer.DeviceState;
import vpnhost.ShadowVpnServiceBuilder;

/**
 * MainActivity's screens end to end, against the API server stand-in: the language list, Pairing,
 * Home with the connect button, Settings (refresh, language, unlink) and the expired panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensTest {
    private static final String TOKEN = "screensSubscriptionToken1";
    /**
     * Counted in AppHost app time: 60,000 ms is up to 1,200 looper steps of 50 ms.
     */
    private static final long WAIT = 60_000L;

    private final AppHost host = new AppHost();
    private ApiServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        PrefsStore.cachedPrefs = null;
        prefs = PrefsStore.INSTANCE.getPrefs(host.app);
        server = ApiServer.start();
        // 30L * 86_400_000L is 30 days in ms (2,592,000,000), computed as long because it exceeds
        // the int range.
        server.addSubscription(TOKEN, List.of(ApiServer.sampleProfile("Frankfurt", "de1.example", 443)),
                System.currentTimeMillis() + 30L * 86_400_000L);
    }

    @After
    public void tearDown() {
        host.close();
        server.stop();
    }

    /** A paired TV with English chosen: the subscription stored through a confirmed device key. */
    private String linked() {
        // An ACTIVE device is required for importDeviceKey to store the subscription.
        String key = server.addDevice(TOKEN, DeviceState.ACTIVE);
        SubscriptionImporter.importDeviceKey(key, host.app);
        // commit() writes synchronously, so the language is already chosen when launch() reads it.
        prefs.edit().putString("language", "en").commit();
        return key;
    }

    private String text(int id) {
        return host.app.getString(id);
    }

    /**
     * Needs an exact match of a whole text, unlike waitForText, which matches substrings.
     */
    private boolean shows(String text) {
        return host.texts().contains(text);
    }

    @Test
    public void firstStartShowsLanguagesThenPairingWithServersCode() {
        host.launch();
        // The language list shows Russian and Turkish in their own scripts.
        assertTrue(host.texts().containsAll(List.of("English", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "T\u00fcrk\u00e7e")));

        assertTrue(host.press("English"));
        assertEquals("en", prefs.getString("language", null));
        // The pairing code comes from the server, so the test waits until the server has issued
        // one and a shown text contains it.
        assertTrue(host.waitFor(() -> server.latestPairingCode() != null
                && host.texts().stream().anyMatch(t -> t.contains(server.latestPairingCode())), WAIT));
        assertTrue(shows(text(R.string.tv_pair_step1)));
    }

    @Test
    public void storedSubscriptionShowsHomeWithProfileName() {
        linked();
        host.launch();
        assertTrue(shows(text(R.string.tv_connect)));
        // Matched with endsWith because the profile name may follow other text on the same line.
        assertTrue(host.texts().stream().anyMatch(t -> t.endsWith("Frankfurt")));
        assertFalse(shows(text(R.string.tv_pair_step1)));
    }

    @Test
    public void connectStartsTunnelAndDisconnectStopsIt() {
        linked();
        host.launch();
        assertTrue(host.press(text(R.string.tv_connect)));
        assertTrue(host.waitFor(() -> TunnelControl.running.get() && shows(text(R.string.tv_disconnect))
                && shows(text(R.string.tv_status_connected)), WAIT));

        assertTrue(host.press(text(R.string.tv_disconnect)));
        assertTrue(host.waitFor(() -> !TunnelControl.running.get() && shows(text(R.string.tv_connect)), WAIT));
    }

    @Test
    public void settingsRefreshShowsResultAndBackReturnsHome() {
        linked();
        host.launch();
        assertTrue(host.press(text(R.string.tv_settings)));
        assertTrue(shows(text(R.string.tv_set_refresh)));

        assertTrue(host.press(text(R.string.tv_set_refresh)));
        // The success message is formatted with 1, the subscription's single profile.
        assertTrue(host.waitForText(host.app.getString(R.string.tv_set_refresh_ok, 1), WAIT));

        // Pressing the Settings title leads back to Home.
        assertTrue(host.press(text(R.string.tv_settings_title)));
        assertTrue(shows(text(R.string.tv_connect)));
    }

    @Test
    public void choosingRussianShowsSettingsInRussian() {
        linked();
        host.launch();
        host.press(text(R.string.tv_settings));
        assertTrue(host.press(text(R.string.tv_set_language)));
        assertTrue(host.press("\u0420\u0443\u0441\u0441\u043a\u0438\u0439"));
        assertEquals("ru", prefs.getString("language", null));

        Resources russian = host.resources("ru");
        Resources english = host.resources("en");
        // Each listed string must be shown in Russian and its English text must be absent. An id
        // whose two translations are identical would therefore fail this check.
        for (int id : new int[] {R.string.tv_settings_title, R.string.tv_set_refresh, R.string.tv_set_language,
                R.string.tv_set_unlink, R.string.tv_info_title}) {
            assertTrue(shows(russian.getString(id)));
            assertFalse(shows(english.getString(id)));
        }
    }

    @Test
    public void unlinkCancelStaysAndConfirmReturnsToPairing() {
        linked();
        host.launch();
        host.press(text(R.string.tv_settings));
        assertTrue(host.press(text(R.string.tv_set_unlink)));
        assertTrue(shows(text(R.string.tv_reset_title)));

        assertTrue(host.press(text(R.string.tv_reset_cancel)));
        assertFalse(shows(text(R.string.tv_reset_title)));
        assertTrue(shows(text(R.string.tv_set_unlink)));
        // Cancel leaves the one stored subscription in place.
        assertEquals(1, SubscriptionImporter.loadSubscriptions(host.app).size());

        // Unlinking a connected TV also stops its tunnel.
        host.press(text(R.string.tv_settings_title));
        host.press(text(R.string.tv_connect));
        assertTrue(host.waitFor(TunnelControl.running::get, WAIT));
        host.press(text(R.string.tv_settings));
        host.press(text(R.string.tv_set_unlink));
        // Confirming must stop the tunnel, remove the subscription and clear the "profiles" key,
        // then return to Pairing.
        assertTrue(host.press(text(R.string.tv_reset_confirm)));
        assertTrue(host.waitFor(() -> !TunnelControl.running.get(), WAIT));
        assertTrue(SubscriptionImporter.loadSubscriptions(host.app).isEmpty());
        assertNull(prefs.getString("profiles", null));
        assertTrue(host.waitFor(() -> shows(text(R.string.tv_pair_step1)), WAIT));
    }

    @Test
    public void accountProblemsBlockConnecting() {
        String key = linked();
        host.launch();

        // A paused TV: Connect shows why and starts nothing.
        server.setDeviceState(key, DeviceState.SUSPENDED);
        host.press(text(R.string.tv_connect));
        assertTrue(host.waitForText(text(R.string.tv_device_paused), WAIT));

        // An expired subscription: the expired panel shows and Connect starts nothing.
        server.setDeviceState(key, DeviceState.ACTIVE);
        // Expiry set one second in the past.
        server.subscription(TOKEN).expiryMs = System.currentTimeMillis() - 1000L;
        host.press(text(R.string.tv_connect));
        assertTrue(host.waitForText(text(R.string.tv_expired_title), WAIT));
        // Records the request count so the next Connect can be shown to contact the server no
        // more.
        int asked = server.requests().size();
        host.press(text(R.string.tv_connect));
        host.settle(3000);
        assertEquals(asked, server.requests().size());
        assertTrue(shows(text(R.string.tv_expired_title)));
        // host.service stays null only if no service intent was ever delivered.
        assertNull(host.service);
        assertFalse(TunnelControl.running.get());
    }

    @Test
    public void offlineConnectKeepsTheStoredExpiryInForce() throws Exception {
        // The expiry lies 1.5 s ahead and the test sleeps 2 s, so it has passed by launch. With
        // the server stopped, the app can only use the expiry it stored.
        server.subscription(TOKEN).expiryMs = System.currentTimeMillis() + 1500L;
        linked();
        Thread.sleep(2000L);
        server.stop();
        host.launch();
        host.press(text(R.string.tv_connect));
        assertTrue(host.waitForText(text(R.string.tv_expired_title), WAIT));
        assertNull(host.service);
        assertFalse(TunnelControl.running.get());
        // Restarted so that tearDown has a running server to stop.
        server = ApiServer.start();
    }
}
