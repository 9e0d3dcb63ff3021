/*
 * Drives TV pairing: it resumes or creates a pairing session, polls it until it is confirmed or
 * expires, and imports the resulting device key into a subscription configuration. run keeps its
 * progress in preferences under tv_pp_ keys. On a later run, a saved device key goes straight to
 * importPairing, and a saved unexpired session resumes polling instead of requesting a new code.
 * Progress is published through the Compose states passed in: pairingStatus for the phase,
 * pairingInfoState for the code shown, expiryTimer for the deadline and busy while an import runs.
 * importPairing suspends on retrySignal when the import needs outside action, and confirmed,
 * expired and rejected outcomes clear the saved preferences.
 */
package app.settings

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.config.ServerConfig
import app.tunnel.LogSanitizer
import app.tunnel.PrefsStore
import app.tv.ImportAborted
import app.tv.ImportInvalidKey
import app.tv.ImportKeyRejected
import app.tv.ImportNoServers
import app.tv.ImportNoSubscription
import app.tv.ImportNotEntitled
import app.tv.ImportSuccess
import app.tv.ImportTransient
import app.tv.PairingSession
import app.tv.PollConfirmed
import app.tv.PollExpired
import app.tv.PollFailed
import app.tv.PollPending
import app.tv.SessionCreated
import app.tv.SessionOffline
import app.tv.SessionRateLimited
import app.tv.StoredPairing
import app.tv.SubscriptionImporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Keeps no state of its own beyond the constructor references; all progress goes into the shared
 * Compose states and the preferences, so a new instance can continue where an earlier run stopped.
 */
class PairingPoller(
    private val context: Context,
    private val pairingStatus: MutableState<LoadState>,
    private val pairingInfoState: MutableState<PairingSession?>,
    private val expiryTimer: MutableLongState,
    private val busy: MutableState<Boolean>,
    private val onDone: () -> Unit,
    private val retrySignal: Channel<Unit>,
    private val retryCounter: MutableIntState
) {
    suspend fun run() {
        // Resets every shared state first so a rerun does not show the previous session's code,
        // deadline or busy flag.
        pairingStatus.value = LoadState.Loading
        pairingInfoState.value = null
        expiryTimer.longValue = 0L
        busy.value = false
        val prefs = PrefsStore.getPrefs(context)
        var stored: StoredPairing? = null
        // A blank pairing id is treated as absent.
        val pairingId = prefs.getString("tv_pp_pairing_id", null)
            ?.takeIf { !it.isBlank() }
        // A saved device key counts only if it still normalizes; otherwise it is ignored as if it
        // were not stored.
        val deviceKey = prefs.getString("tv_pp_device_key", null)
            ?.takeIf { SubscriptionImporter.normalizeDeviceKey(it) != null }
        if (pairingId != null || deviceKey != null) {
            // A stored device key wins over a stored session: stage becomes key_received and the
            // key is imported before any polling, and pairingId may be empty here when only the
            // key survived.
            stored = StoredPairing(
                pairingId = pairingId.orEmpty(),
                code = prefs.getString("tv_pp_code", "").orEmpty(),
                verificationUrl = prefs.getString("tv_pp_verification_url", "").orEmpty(),
                pollSeconds = prefs.getInt("tv_pp_interval", 3).coerceAtLeast(1),
                expiresAtMs = prefs.getLong("tv_pp_expires_at_ms", 0L),
                stage = if (deviceKey != null) "key_received" else "polling",
                deviceSignaledKey = deviceKey,
            )
        }
        val storedKey = stored?.deviceSignaledKey
        if (storedKey != null) {
            // run returns when the import finished, whether it was confirmed or rejected as a bad
            // key.
            if (importPairing(
                    context,
                    onDone,
                    retrySignal,
                    busy,
                    pairingStatus,
                    storedKey
                )
            ) return
            // Reached only when the import was aborted; importPairing has already cleared the
            // preferences, so a fresh session is requested below.
            stored = null
        } else if (stored != null &&
            (System.currentTimeMillis() >= stored.expiresAtMs || stored.pairingId.isBlank() || stored.code.isBlank())
        ) {
            // A stale or incomplete stored session is dropped and a new one is requested.
            clearPairingPrefs()
            stored = null
        }

        val session: PairingSession
        val expiresAt: Long
        // Resuming keeps the code the user may already have entered on the other device, and the
        // status switches to Waiting without a network call.
        if (stored != null) {
            val verificationUrl = if (stored.verificationUrl.isBlank()) {
                "https://pairing.example/tv/activate"
            } else {
                stored.verificationUrl
            }
            // expiresInSeconds is 0 because the deadline comes from the stored absolute expiresAtMs.
            session = PairingSession(stored.pairingId, stored.code, verificationUrl, stored.pollSeconds, 0)
            expiresAt = stored.expiresAtMs
            pairingInfoState.value = session
            pairingStatus.value = LoadState.Waiting
        } else {
            val deviceModel = Build.MODEL
            // Only SessionCreated fills pairingInfoState, which was set to null at the start of
            // run.
            when (val created = withContext(Dispatchers.IO) { SubscriptionImporter.createPairingSession() }) {
                is SessionCreated -> {
                    pairingInfoState.value = created.session
                    pairingStatus.value = LoadState.Waiting
                    LogSanitizer.appendLog("tv: pairing session created")
                }
                is SessionRateLimited -> pairingStatus.value = LoadState.RateLimited
                is SessionOffline -> pairingStatus.value = LoadState.Offline
            }
            // On rate limiting or offline the state is still null, so run returns leaving that
            // status on screen and nothing saved.
            session = pairingInfoState.value ?: return
            // The relative lifetime becomes an absolute deadline, which is what survives a
            // restart; for example, 600 seconds created at 1,000,000 ms gives 1,600,000 ms.
            expiresAt = session.expiresInSeconds * 1000L + System.currentTimeMillis()
            // Saves the session synchronously with commit and drops any old device key, so a later
            // run resumes this session rather than importing a stale key.
            PrefsStore.getPrefs(context).edit()
                .putString("tv_pp_pairing_id", session.pairingId)
                .putString("tv_pp_code", session.code)
                .putString("tv_pp_verification_url", session.verificationUrl)
                .putInt("tv_pp_interval", session.intervalSeconds)
                .putLong("tv_pp_expires_at_ms", expiresAt)
                .putString("tv_pp_stage", "polling")
                .remove("tv_pp_device_key")
                .commit()
        }

        expiryTimer.longValue = expiresAt
        // Polling stops at the deadline even if the server never reports expiry.
        while (System.currentTimeMillis() < expiresAt) {
            // Waits one interval before each poll, including the first; an interval of 3 seconds
            // gives 3000 ms between requests.
            delay(session.intervalSeconds * 1000L)
            val poll = withContext(Dispatchers.IO) { SubscriptionImporter.pollPairing(session.pairingId) }
            when (poll) {
                is PollConfirmed -> {
                    val rawKey = poll.deviceKey
                    val normalizedKey = SubscriptionImporter.normalizeDeviceKey(rawKey)
                    // The key is persisted before importing so a restart during the import resumes
                    // at key_received; saved is the commit result, so a failed write is handled
                    // like an unusable key.
                    val saved = if (normalizedKey == null) {
                        false
                    } else {
                        val editor = PrefsStore.getPrefs(context).edit()
                            .putString("tv_pp_device_key", normalizedKey)
                            .putString("tv_pp_stage", "key_received")
                        editor.putString("tv_pp_pairing_id", session.pairingId)
                        editor.commit()
                    }
                    // A key that does not normalize, or a failed write, ends pairing as BadKey;
                    // the raw key is still passed to importDeviceKey, and only the result type is
                    // used, for the log line.
                    if (!saved) {
                        clearPairingPrefs()
                        val importResult = withContext(Dispatchers.IO) {
                            SubscriptionImporter.importDeviceKey(rawKey, context)
                        }
                        LogSanitizer.appendLog("tv: pairing confirmed, bad key -> ${importResult::class.simpleName}")
                        pairingStatus.value = LoadState.BadKey
                        return
                    }
                    LogSanitizer.appendLog("tv: pairing confirmed, key saved")
                    // Not null here, since saved is true only when normalizedKey was non-null.
                    val key = SubscriptionImporter.normalizeDeviceKey(rawKey)!!
                    // An aborted import bumps retryCounter so observers of that state see a
                    // change; run returns in every confirmed case.
                    if (!importPairing(context, onDone, retrySignal, busy, pairingStatus, key)) {
                        retryCounter.intValue = retryCounter.intValue + 1
                    }
                    return
                }
                is PollExpired -> {
                    clearPairingPrefs()
                    pairingStatus.value = LoadState.Expired
                    return
                }
                is PollPending, is PollFailed -> Unit
            }
        }
        // Reaching the deadline is handled the same as a PollExpired answer.
        clearPairingPrefs()
        pairingStatus.value = LoadState.Expired
    }

    private fun clearPairingPrefs() {
        PrefsStore.getPrefs(context).edit()
            .remove("tv_pp_pairing_id")
            .remove("tv_pp_code")
            .remove("tv_pp_verification_url")
            .remove("tv_pp_interval")
            .remove("tv_pp_expires_at_ms")
            .remove("tv_pp_device_key")
            .remove("tv_pp_stage")
            .commit()
    }

    /**
     * Imports the device key until a configuration is present. Returns true when pairing
     * finished (confirmed or bad key) and false when it has to be started again.
     */
    suspend fun importPairing(
        context: Context,
        onDone: () -> Unit,
        retrySignal: Channel<Unit>,
        busy: MutableState<Boolean>,
        pairingStatus: MutableState<LoadState>,
        code: String,
    ): Boolean {
        // busy stays true through every wait below and is cleared only on the paths that return.
        busy.value = true
        // Attempt 0 waits 5 s, attempt 1 waits 15 s, and attempt 2 and later all wait 30 s,
        // because idx is capped at the last index.
        val delaysMs = longArrayOf(5_000L, 15_000L, 30_000L)
        var attempt = 0
        // The loop ends once a subscription URL exists, including one stored during a wait; if one
        // is already present the import is skipped entirely.
        while (ServerConfig.getSubscriptionUrl(context).isEmpty()) {
            val result = withContext(Dispatchers.IO) { SubscriptionImporter.importDeviceKey(code, context) }
            LogSanitizer.appendLog("tv: pairing import -> ${result::class.simpleName}")
            when (result) {
                is ImportSuccess -> {
                    clearPairingPrefs()
                    busy.value = false
                    // onDone runs before the status turns Confirmed.
                    onDone()
                    pairingStatus.value = LoadState.Confirmed
                    return true
                }
                is ImportAborted, is ImportInvalidKey, is ImportKeyRejected -> {
                    clearPairingPrefs()
                    busy.value = false
                    // ImportAborted returns false and leaves pairingStatus as it was.
                    if (result !is ImportAborted) {
                        pairingStatus.value = LoadState.BadKey
                        return true
                    }
                    return false
                }
                is ImportNoServers, is ImportNotEntitled, is ImportNoSubscription -> {
                    // ImportNotEntitled and ImportNoSubscription both map to NotEntitled, and the
                    // subscription URL is checked again after each retry signal.
                    pairingStatus.value =
                        if (result is ImportNoServers) LoadState.NoServers else LoadState.NotEntitled
                    // Waits until a retry is requested.
                    retrySignal.receive()
                }
                is ImportTransient -> {
                    pairingStatus.value = LoadState.ImportRetry
                    // On the third transient failure attempt is 2, so idx is 2 and the wait is
                    // 30,000 ms; a retry signal cuts the wait short and the loop tries again.
                    val idx = minOf(attempt, delaysMs.size - 1)
                    attempt++
                    // Retries after a growing delay or earlier when a retry is requested.
                    withTimeoutOrNull(delaysMs[idx]) { retrySignal.receive() }
                }
            }
        }
        // The same finishing steps as ImportSuccess run when the URL was already present, so
        // callers see Confirmed either way.
        clearPairingPrefs()
        busy.value = false
        onDone()
        pairingStatus.value = LoadState.Confirmed
        return true
    }
}
