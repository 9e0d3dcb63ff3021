/*
 * Imports subscriptions from a local ApiServer into the Robolectric app's store and checks what
 * lands there. It reads back the profiles through SubscriptionImporter.loadProfiles, the selected
 * profile, the config the tunnel reads and the subscription records. importInput runs
 * ImportSubscription blocking on the IO dispatcher and returns its result object; tests compare
 * that by equality with ImportSuccess counts or with error instances. refresh wires RefreshAction
 * to test-owned states and counters and waits until refreshing turns false. Each test gets a reset
 * store and a fresh server.
 */
package app.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.compose.SnapshotMutableStateImpl;
import app.settings.RefreshAction;
import app.tunnel.PrefsStore;
import app.tunnel.ProfileConfig;
import app.tunnel.SubscriptionRecord;

import dev.elberex.tv.AppHost;
import dev.elberex.tv.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stubserver.ApiServer;

/**
 * The subscription jobs against the server stand-in: the import of a link or code
 * (ImportSubscription variant 0, launched through kotlinx as a caller would), the stored profiles
 * the tunnel reads, and the settings refresh (RefreshAction, RefreshStatusLoader, TvSyncJob mode 0).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubscriptionImportTest {
    private static final String TOKEN = "subToken_0001-Abcdef";
    private static final String URL = "https://sub.service.example/s/" + TOKEN;
    /**
     * The prefix before " Frankfurt" is expected to be left out of the stored name, which the
     * first test checks is "Frankfurt".
     */
    private static final String FRANKFURT = ApiServer.sampleProfile("\uD83C\uDDE9\uD83C\uDDEA Frankfurt", "de1.example", 443);
    private static final String AMSTERDAM = ApiServer.sampleProfile("Amsterdam", "nl1.example", 8443);
    private static final String PARIS = ApiServer.sampleProfile("Paris", "fr1.example", 443);

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;
    // The settings refresh row's states and callbacks (RefreshAction, as SettingsScreen wires it).
    private final MutableState refreshing = new SnapshotMutableStateImpl(Boolean.FALSE);
    private final MutableState status = new SnapshotMutableStateImpl(null);
    private final MutableState lastRefresh = new SnapshotMutableStateImpl(null);
    /**
     * Counts the success and failure callbacks RefreshAction calls.
     */
    private final AtomicInteger succeeded = new AtomicInteger();
    private final AtomicInteger failed = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // The store is cached per process; each test is a fresh install.
        PrefsStore.cachedPrefs = null;
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        PrefsStore.cachedPrefs = null;
    }

    private Object importInput(String input) throws InterruptedException {
        // runBlocking on IO returns whatever ImportSubscription completes with; tests treat that
        // object as the import's result.
        return BuildersKt.runBlocking(Dispatchers.getIO(), new ImportSubscription(input, context, null, 0));
    }

    private List<ProfileConfig> profiles() {
        return SubscriptionImporter.loadProfiles(PrefsStore.getPrefs(context));
    }

    private static String canonical(String json) throws Exception {
        // Re-serialising through JSONObject lets two JSON texts be compared without regard to
        // whitespace.
        return new JSONObject(json).toString();
    }

    @Test
    public void importOfALinkStoresItsProfilesAndSelectsTheFirst() throws Exception {
        // Thirty days ahead: 30 × 86 400 000 ms.
        long expiry = System.currentTimeMillis() + 30L * 86_400_000L;
        server.addSubscription(TOKEN, List.of(FRANKFURT, AMSTERDAM), expiry);

        // Surrounding spaces, a query string and a trailing newline must not stop the import;
        // sourceUrl below is the bare URL.
        assertEquals(new ImportSuccess(2), importInput("  " + URL + "?from=tv \n"));

        List<ProfileConfig> stored = profiles();
        assertEquals(2, stored.size());
        assertEquals("Frankfurt", stored.get(0).name);
        assertEquals("de1.example", stored.get(0).address);
        assertEquals(8443, stored.get(1).port);
        assertEquals(URL, stored.get(1).sourceUrl);
        // The first profile becomes selected, and its JSON is what TunnelFiles.readConfig returns.
        assertEquals(stored.get(0).profileId, SelectedProfile.loadProfile(context).profileId);
        assertEquals(canonical(FRANKFURT), canonical(streams.TunnelFiles.readConfig(context)));

        List<SubscriptionRecord> subscriptions = SubscriptionImporter.loadSubscriptions(context);
        assertEquals(1, subscriptions.size());
        assertEquals(URL, subscriptions.get(0).url);
        assertEquals("Test plan", subscriptions.get(0).title);
        // Expiry is kept to whole seconds: for example 1700000000123 ms is stored as
        // 1700000000000.
        assertEquals(expiry / 1000 * 1000, subscriptions.get(0).expiryMs);
    }

    @Test
    public void aShortCodeOrOtherTextFetchesNothing() throws Exception {
        // Surrounding spaces are ignored. The hyphen form is recognised as a short code, while the
        // underscore form, free text and a /s/ link with token "short" are not; no case reaches
        // the server or writes a config.
        assertEquals(ShortCodeInput.INSTANCE, importInput(" k7q-2m9x "));
        assertEquals(UnrecognizedInput.INSTANCE, importInput("k7q_2m9"));
        assertEquals(UnrecognizedInput.INSTANCE, importInput("hello, world"));
        assertEquals(UnrecognizedInput.INSTANCE, importInput("https://sub.service.example/s/short"));
        assertEquals(List.of(), server.requests());
        assertEquals("", streams.TunnelFiles.readConfig(context));
    }

    @Test
    public void serverErrorCodesGiveTheirResultsAndStoreNothing() throws Exception {
        server.addSubscription(TOKEN, List.of(FRANKFURT), 0);
        // Device keys in states that the server answers with errors; each must map to its own
        // result and store nothing.
        String suspended = server.addDevice(TOKEN, ApiServer.DeviceState.SUSPENDED);
        String revoked = server.addDevice(TOKEN, ApiServer.DeviceState.REVOKED);

        assertEquals(DeviceSuspended.INSTANCE, importInput("https://sub.service.example/s/" + suspended));
        // A bare unknown token gives SubscriptionUnavailable; a bare revoked key gives a
        // PairingError carrying the HTTP status and error code.
        assertEquals(SubscriptionUnavailable.INSTANCE, importInput("unknownToken_0000000000"));
        assertEquals(new PairingError("HTTP 410 (device_revoked)"), importInput(revoked));
        server.setSubscriptionActive(TOKEN, false);
        assertEquals(SubscriptionInactive.INSTANCE, importInput(URL));

        assertEquals(List.of(), SubscriptionImporter.loadSubscriptions(context));
        assertEquals(List.of(), profiles());
    }

    @Test
    public void aReimportKeepsTheIdsAndTheSelectedProfile() throws Exception {
        // The returned subscription's profiles list is changed in place to alter what the next
        // fetch returns.
        ApiServer.Subscription sub = server.addSubscription(TOKEN, List.of(FRANKFURT, AMSTERDAM), 0);
        importInput(URL);
        List<ProfileConfig> first = profiles();
        String amsterdamId = first.get(1).profileId;
        // Selects the second profile by writing its id straight into the store.
        PrefsStore.getPrefs(context).edit().putString("selected_profile_id", amsterdamId).commit();

        sub.profiles.clear();
        sub.profiles.addAll(List.of(PARIS, AMSTERDAM, FRANKFURT));
        // Paris is new and the others moved: matched profiles keep their ids wherever they land,
        // Paris gets a fresh id, and the selection stays on Amsterdam, whose config the tunnel now
        // reads.
        assertEquals(new ImportSuccess(3), importInput(URL));

        List<ProfileConfig> second = profiles();
        assertEquals("Paris", second.get(0).name);
        assertEquals(amsterdamId, second.get(1).profileId);
        assertEquals(first.get(0).profileId, second.get(2).profileId);
        assertNotEquals(first.get(0).profileId, second.get(0).profileId);
        assertEquals(canonical(AMSTERDAM), canonical(streams.TunnelFiles.readConfig(context)));

        // The selected profile leaves the subscription: the first one is selected.
        sub.profiles.remove(AMSTERDAM);
        // With the selected profile gone, selection falls back to the first profile of the new
        // list.
        assertEquals(new ImportSuccess(2), importInput(URL));
        assertEquals(second.get(0).profileId, SelectedProfile.loadProfile(context).profileId);
    }

    /** Presses the refresh row in a main-thread scope; the status text once refreshing ends. */
    private Object refresh(AppHost host, CoroutineScope scope) {
        // Invoked as the settings row would; it runs in scope and toggles refreshing, so the wait
        // on refreshing false marks its end.
        new RefreshAction(scope, refreshing, status, context,
                () -> { succeeded.incrementAndGet(); return Unit.INSTANCE; },
                () -> { failed.incrementAndGet(); return Unit.INSTANCE; }, lastRefresh).invoke();
        assertTrue(host.waitFor(() -> !(Boolean) refreshing.getValue(), 10_000));
        return status.getValue();
    }

    @Test
    public void refreshStoresTheServerCountExpiryAndTimeOrReportsTheState() throws Exception {
        AppHost host = new AppHost();
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        try {
            // With no stored subscription the refresh fails: status stays null, the failure
            // callback fires once and lastRefresh is 0.
            assertEquals(null, refresh(host, scope));
            assertEquals(1, failed.get());
            assertEquals(0L, lastRefresh.getValue());

            ApiServer.Subscription sub = server.addSubscription(TOKEN, List.of(FRANKFURT), 0);
            importInput(URL);
            sub.profiles.add(AMSTERDAM);
            // The server now offers two profiles and a new expiry, which a successful refresh must
            // store.
            sub.expiryMs = System.currentTimeMillis() + 86_400_000L;
            long before = System.currentTimeMillis();
            // The success text carries the new profile count, 2.
            assertEquals(context.getString(R.string.tv_set_refresh_ok, 2), refresh(host, scope));
            assertEquals(1, succeeded.get());
            long refreshedAt = (Long) lastRefresh.getValue();
            assertTrue(refreshedAt >= before && refreshedAt <= System.currentTimeMillis());
            assertEquals(refreshedAt, SubscriptionImporter.getLastRefreshMs(context));
            assertEquals(2, profiles().size());
            assertEquals(sub.expiryMs / 1000 * 1000, SubscriptionImporter.loadSubscriptions(context).get(0).expiryMs);

            // Lets time pass so that any new refresh stamp could be told apart from refreshedAt.
            host.settle(1000);
            server.setSubscriptionActive(TOKEN, false);
            // An inactive subscription reports its own text and keeps the earlier refresh time and
            // the stored profiles.
            assertEquals(context.getString(R.string.tv_set_refresh_inactive), refresh(host, scope));
            assertEquals(refreshedAt, lastRefresh.getValue());
            assertEquals(2, profiles().size());
        } finally {
            // Cancels the MainScope even when an assertion fails.
            CoroutineScopeKt.cancel(scope, null);
        }
    }
}
