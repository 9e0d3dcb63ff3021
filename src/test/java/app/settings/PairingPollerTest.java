/*
 * Drives one PairingPoller at a time against a local ApiServer and checks three things: the
 * Compose states it writes, the tv_pp_ preference keys it leaves, and the requests the server
 * records. run() builds each poller over the shared status, info, busy, retry channel and
 * retryCounter fields, and counts completion calls in done. Tests then wait on status through the
 * host until an expected LoadState appears. setUp clears the cached store before reading it, so
 * each test sees only its own keys. tearDown cancels the scope before stopping the server, so no
 * poller keeps polling a server that is gone.
 */
package app.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.compose.SnapshotMutableIntStateImpl;
import app.compose.SnapshotMutableLongStateImpl;
import app.compose.SnapshotMutableStateImpl;
import app.config.ServerConfig;
import app.tunnel.PrefsStore;

import dev.elberex.tv.AppHost;

import java.time.Duration;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.ApiServer;
import stubserver.ApiServer.DeviceState;

/**
 * PairingPoller.run against the API server stand-in, on the main dispatcher as PairingScreen runs
 * it; the main looper's clock drives its delays.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PairingPollerTest {
    /**
     * The subscription token every test registers in setUp and confirms pairing codes against.
     */
    private static final String TOKEN = "pollerSubscriptionToken01";

    private final AppHost host = new AppHost();
    private SharedPreferences prefs;
    /**
     * Starts at Loading; tests wait for it to reach Waiting and then a result such as Confirmed,
     * Expired, BadKey, RateLimited or ImportRetry.
     */
    private final MutableState status = new SnapshotMutableStateImpl(LoadState.Loading);
    private final MutableState info = new SnapshotMutableStateImpl(null);
    private final MutableState busy = new SnapshotMutableStateImpl(Boolean.FALSE);
    /**
     * A conflated channel keeps at most one pending retry signal, so repeated sends before the
     * poller reads it collapse into one.
     */
    private final Channel retry = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
    /**
     * Expected to rise when the screen should fetch a new code; the deleted-key case waits for it
     * to reach 1.
     */
    private final MutableIntState retryCounter = new SnapshotMutableIntStateImpl(0);
    /**
     * The main dispatcher ties the poller's delays to the Robolectric main looper, so the test
     * advances them by idling that looper.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    /**
     * Incremented by the completion callback built in run(); failures must leave it at 0 and a
     * finished import at 1.
     */
    private int done;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A new process: the store PrefsStore cached in an earlier test is not this test's.
        PrefsStore.cachedPrefs = null;
        // Read after the reset, so this handle is the fresh store that pairing keys are checked
        // in.
        prefs = PrefsStore.getPrefs(host.app);
        server = ApiServer.start();
        server.addSubscription(TOKEN, List.of(ApiServer.sampleProfile("Frankfurt", "de1.example", 443)), 0);
    }

    @After
    public void tearDown() {
        // Cancelled first, so running pollers stop before the server they poll goes away.
        CoroutineScopeKt.cancel(scope, null);
        server.stop();
    }

    private void run() {
        // Each call makes a new poller over the same state objects, so a second run in one test
        // reuses status, busy and retryCounter.
        PairingPoller poller = new PairingPoller(host.app, status, info, new SnapshotMutableLongStateImpl(0L), busy, () -> {
            done++;
            return Unit.INSTANCE;
        }, retry, retryCounter);
        // The raw Function2 cast lets Java launch the suspend run method: the coroutine's
        // continuation is passed straight to poller.run.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (receiver, continuation) -> poller.run((Continuation) continuation));
    }

    private boolean waitForStatus(LoadState expected, long timeoutMs) {
        // Returns the host's wait result, and callers assert it, so a timeout fails the test
        // instead of hanging it.
        return host.waitFor(() -> status.getValue() == expected, timeoutMs);
    }

    private long count(String pathPart) {
        // Matches pathPart anywhere in a recorded request, so "/s/" counts every subscription
        // fetch by device key.
        return server.requests().stream().filter(r -> r.contains(pathPart)).count();
    }

    /** Waits for the code to be shown, then the user confirms it for the subscription. */
    private String confirmShownCode(DeviceState state) {
        // The code has to be shown (Waiting) before confirming it, so the server's latest code
        // belongs to this poller's session.
        assertTrue(waitForStatus(LoadState.Waiting, 30_000));
        // Returns the device key issued for the code; state decides how later fetches with that
        // key are answered.
        return server.confirm(server.latestPairingCode(), TOKEN, state);
    }

    private void assertPairingPrefsCleared() {
        for (String key : prefs.getAll().keySet()) {
            assertFalse(key, key.startsWith("tv_pp_"));
        }
    }

    @Test
    public void rateLimitedCreateShowsRateLimitedAndStoresNothing() {
        // A create limit of zero refuses the first session request, so no code exists and nothing
        // is polled afterwards.
        server.setCreateLimitPerMinute(0);
        run();
        assertTrue(waitForStatus(LoadState.RateLimited, 30_000));
        host.settle(5000);
        assertNull(info.getValue());
        assertPairingPrefsCleared();
        // The trailing slash matches only per-session pairing paths, not the create path, so zero
        // means no session was ever polled.
        assertEquals(0, count("/api/tv/pairing/"));
    }

    @Test
    public void sessionPastItsDeadlineEndsExpired() {
        // Short pairing timing lets the deadline pass within the 60 s wait; the stored pairing id
        // is checked while Waiting to show it existed before expiry cleared it.
        server.setPairingTiming(1, 2);
        run();
        assertTrue(waitForStatus(LoadState.Waiting, 30_000));
        assertTrue(prefs.contains("tv_pp_pairing_id"));
        assertTrue(waitForStatus(LoadState.Expired, 60_000));
        assertPairingPrefsCleared();
        assertEquals(0, done);
        assertEquals("", ServerConfig.getSubscriptionUrl(host.app));
    }

    @Test
    public void keyTheServerRefusesEndsInBadKeyAndAnAbortedImportAsksForANewCode() {
        run();
        // A REVOKED key is still fetched once at /s/<key>; the refusal ends in BadKey with busy
        // off and no new code requested.
        String revoked = confirmShownCode(DeviceState.REVOKED);
        assertTrue(waitForStatus(LoadState.BadKey, 30_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.endsWith("/s/" + revoked)));
        assertEquals(Boolean.FALSE, busy.getValue());
        assertEquals(0, done);
        assertEquals(0, retryCounter.getIntValue());
        assertPairingPrefsCleared();

        // A deleted key (key_not_found) aborts the import: the screen is asked for a new code.
        status.setValue(LoadState.Loading);
        // Status was reset above so the wait cannot match the first run's Waiting or BadKey.
        run();
        confirmShownCode(DeviceState.DELETED);
        assertTrue(host.waitFor(() -> retryCounter.getIntValue() == 1, 30_000));
        assertEquals(0, done);
        assertPairingPrefsCleared();
    }

    @Test
    public void transientImportErrorIsRetriedAfterThePollersDelay() throws Exception {
        run();
        // An UNCONFIRMED key makes the first fetch fail in a way the poller retries; the key stays
        // stored so a later retry can use it.
        String key = confirmShownCode(DeviceState.UNCONFIRMED);
        assertTrue(waitForStatus(LoadState.ImportRetry, 30_000));
        assertEquals(Boolean.TRUE, busy.getValue());
        assertEquals(key, prefs.getString("tv_pp_device_key", null));
        long fetches = count("/s/");
        assertEquals(1, fetches);
        server.setDeviceState(key, DeviceState.ACTIVE);
        // The first retry waits 5 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4800));
        // 4.8 s of looper clock is just short of the delay; the real sleep and the idle let
        // released work finish, so an unchanged fetch count proves no early retry.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(fetches, count("/s/"));
        assertTrue(waitForStatus(LoadState.Confirmed, 8000));
        assertEquals(fetches + 1, count("/s/"));
        assertEquals(1, done);
        assertEquals(Boolean.FALSE, busy.getValue());
        assertTrue(ServerConfig.getSubscriptionUrl(host.app).endsWith("/s/" + key));
        assertPairingPrefsCleared();
    }

    @Test
    public void keyReceivedBeforeARestartIsImportedWithoutANewSession() {
        String key = server.addDevice(TOKEN, DeviceState.ACTIVE);
        // Simulates a restart after the key arrived: stage key_received with a device key, and a
        // pairing id the server does not know.
        prefs.edit().putString("tv_pp_pairing_id", "gone").putString("tv_pp_device_key", key)
                .putString("tv_pp_stage", "key_received").commit();
        run();
        assertTrue(waitForStatus(LoadState.Confirmed, 30_000));
        assertEquals(1, done);
        // No pairing request at all shows the import came from the stored key alone.
        assertEquals(0, count("/api/tv/pairing"));
        assertPairingPrefsCleared();
    }
}
