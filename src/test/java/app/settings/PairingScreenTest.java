/*
 * Launches the app through AppHost with an empty store and a server holding one subscription, then
 * checks the pairing screen end to end. It covers the code shown, the switch to the home list once
 * that code is confirmed, resuming after a restart, and the retry button in both of its roles.
 * Every launched host is tracked in hosts so that tearDown closes it before stopping the server.
 * setUp fixes the language to English because the checks match texts such as "Code ", "Get a new
 * code" and "retrying".
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.config.ServerConfig;
import app.tunnel.PrefsStore;

import dev.elberex.tv.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.ApiServer;
import stubserver.ApiServer.DeviceState;

/** The Pairing screen as MainActivity shows it to a TV with no subscription, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PairingScreenTest {
    private static final String TOKEN = "screenSubscriptionToken01";

    /**
     * Hosts still open at the end; a test that destroys one itself removes it from here.
     */
    private final List<AppHost> hosts = new ArrayList<>();
    private SharedPreferences prefs;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A new process: the store PrefsStore cached in an earlier test is not this test's.
        PrefsStore.cachedPrefs = null;
        prefs = PrefsStore.getPrefs(new AppHost().app);
        prefs.edit().putString("language", "en").commit();
        server = ApiServer.start();
        server.addSubscription(TOKEN, List.of(ApiServer.sampleProfile("Frankfurt", "de1.example", 443)), 0);
    }

    @After
    public void tearDown() {
        for (AppHost host : hosts) {
            host.close();
        }
        server.stop();
    }

    private AppHost launch() {
        AppHost host = new AppHost().launch();
        hosts.add(host);
        return host;
    }

    /** Waits until the screen shows the server's newest code, one other than previous. */
    private String shownCode(AppHost host, String previous) {
        // Needs both a server code other than previous and on-screen text starting "Code <code>",
        // so an old code still on screen after a retry does not pass.
        assertTrue(host.waitFor(() -> {
            String code = server.latestPairingCode();
            return code != null && !code.equals(previous)
                    && host.texts().stream().anyMatch(t -> t.startsWith("Code " + code));
        }, 30_000));
        return server.latestPairingCode();
    }

    private long creates() {
        // Only POSTs to exactly /api/tv/pairing are counted, one per new pairing session.
        return server.requests().stream().filter(r -> r.startsWith("POST ") && r.endsWith(" /api/tv/pairing")).count();
    }

    private void assertPairingPrefsCleared() {
        for (String key : prefs.getAll().keySet()) {
            assertFalse(key, key.startsWith("tv_pp_"));
        }
    }

    @Test
    public void newTvShowsACodeAndGoesHomeOnceTheCodeIsConfirmed() {
        AppHost host = launch();
        String code = shownCode(host, null);
        String key = server.confirm(code, TOKEN);
        assertTrue(host.waitForText("Frankfurt", 30_000));
        // Once the profile name shows, the pairing code must no longer be on screen.
        assertFalse(host.texts().stream().anyMatch(t -> t.contains(code)));
        assertTrue(server.deviceKeyUsed(key));
        assertTrue(ServerConfig.getSubscriptionUrl(host.app).endsWith("/s/" + key));
        assertEquals(1, creates());
        assertPairingPrefsCleared();
    }

    @Test
    public void restartDuringPollingResumesTheStoredSession() {
        AppHost first = launch();
        String code = shownCode(first, null);
        // Destroying the activity keeps the store, as a restart would; the second launch must show
        // the same code within 5 s while creates stays at 1.
        first.controller.pause().stop().destroy();
        hosts.remove(first);

        AppHost second = launch();
        assertTrue(second.waitForText("Code " + code, 5000));
        assertEquals(1, creates());
        server.confirm(code, TOKEN);
        assertTrue(second.waitForText("Frankfurt", 30_000));
        assertEquals(1, creates());
    }

    @Test
    public void retryButtonGetsANewCodeOrRetriesTheImportAtOnce() {
        AppHost host = launch();
        String first = shownCode(host, null);
        // Pressing while waiting asks for a fresh session: a second create, and tv_pp_code follows
        // the new code.
        assertTrue(host.press("Get a new code"));
        String second = shownCode(host, first);
        assertNotEquals(first, second);
        assertEquals(2, creates());
        assertEquals(second, prefs.getString("tv_pp_code", null));

        // While an import is retrying the button sends the retry signal: the import runs again at
        // once instead of after the poller's 5 s delay.
        String key = server.confirm(second, TOKEN, DeviceState.UNCONFIRMED);
        assertTrue(host.waitForText("retrying", 30_000));
        server.setDeviceState(key, DeviceState.ACTIVE);
        // The 4 s wait below is shorter than the poller's delay, so only the retry signal from
        // this press can finish the import in time.
        assertTrue(host.press("Retry now"));
        assertTrue(host.waitForText("Frankfurt", 4000));
    }
}
