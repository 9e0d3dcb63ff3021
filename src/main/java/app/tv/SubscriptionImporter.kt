package app.tv

import android.content.Context
import android.content.SharedPreferences
import app.compose.PairingStatusFetcher
import app.tunnel.PrefsStore
import app.tunnel.ProfileConfig
import app.tunnel.SubscriptionRecord
import app.util.ProxyUtils
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The TV's one subscription: reads a link, token or device key, fetches the subscription from the
 * gateway, stores its profiles and record in prefs ("profiles", "subscriptions",
 * "selected_profile_id") and refreshes it. Pairing create and poll are PairingTask variant 0 and
 * PairingStatusFetcher kind 2.
 */
object SubscriptionImporter {
    private const val SUB_BASE = "https://sub.service.example/s/"
    private const val KEY_SUBSCRIPTIONS = "subscriptions"
    private const val KEY_PROFILES = "profiles"
    private const val KEY_SELECTED = "selected_profile_id"
    private const val KEY_LAST_REFRESH = "tv_sub_last_refresh_ms"

    /** A subscription token or device key: the "/s/" charset of LogSanitizer, 16 to 128 long. */
    private val TOKEN = Regex("[A-Za-z0-9_-]{16,128}")
    private val ERROR_CODE = Regex("\"code\"\\s*:\\s*\"([^\"]+)\"")
    private val EXPIRE = Regex("(?:^|;)\\s*expire\\s*=\\s*(\\d+)")

    /** A pairing code typed into the link field. */
    @JvmField
    val codePattern = Regex("[A-Z0-9]{7}")

    @JvmField
    val unavailableCodes: Set<String> = setOf("subscription_not_found", "subscription_unavailable")

    @JvmField
    val REVOKED_REASONS: Set<String> = setOf("device_revoked", "key_revoked")

    /**
     * The token of a subscription link (the segment after the last "/s/") or a bare token, or
     * null. A 7-character code is never a token.
     */
    @JvmStatic
    fun extractToken(input: String): String? {
        val text = input.trim()
        val at = text.lastIndexOf("/s/")
        val candidate = if (at < 0) text else text.substring(at + 3)
            .takeWhile { it != '?' && it != '#' && it != '/' && !it.isWhitespace() }
        return candidate.takeIf { TOKEN.matches(it) }
    }

    /** The input without whitespace and dashes, upper-cased; null when nothing is left. */
    @JvmStatic
    fun extractCode(input: String): String? {
        val code = input.filter { !it.isWhitespace() && it != '-' }.uppercase()
        return code.ifEmpty { null }
    }

    /** The token of a stored subscription URL, sent as the SubToken. */
    @JvmStatic
    fun extractShortId(url: String): String? = if (url.contains("/s/")) extractToken(url) else null

    /** A device key, bare or as a link, in token form; null otherwise. Idempotent. */
    @JvmStatic
    fun normalizeDeviceKey(raw: String): String? = extractToken(raw)

    /**
     * GET the subscription. The body is capped at 1 MiB; the subscription-userinfo header
     * becomes userInfo. A non-2xx reply throws GatewayException with the error body.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun fetch(url: String): FetchResponse {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            connectTimeout = 10_000
            readTimeout = 15_000
            setRequestProperty("Accept", "application/json")
            setRequestProperty("User-Agent", "Acme-TV/5c25eb2")
        }
        try {
            val code = conn.responseCode
            if (code !in 200..299) {
                throw GatewayException(code, conn.errorStream?.use { readCapped(it, 64 * 1024) } ?: "")
            }
            val body = conn.inputStream.use { readCapped(it, 1024 * 1024) }
            return FetchResponse(body, conn.getHeaderField("subscription-userinfo") ?: "")
        } finally {
            conn.disconnect()
        }
    }

    private fun readCapped(stream: InputStream, limit: Int): String {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        var total = 0
        while (true) {
            val r = stream.read(buf)
            if (r <= 0) break
            total += r
            if (total > limit) throw IOException("Response too large")
            out.write(buf, 0, r)
        }
        return out.toString("UTF-8")
    }

    /** The machine code of an error body, or "http_<status>" when it has none. */
    @JvmStatic
    fun errorCode(status: Int, body: String): String =
        ERROR_CODE.find(body)?.groupValues?.get(1) ?: "http_$status"

    /**
     * Stores the subscription fetched from url: each config of the body (an array, or the
     * "configs" of an object) becomes a profile. A profile equal by ProxyUtils.profileKey to a
     * stored one of the same url keeps its id, so the selection survives a refresh. The profiles
     * and the record replace the stored ones; the selection moves to the first profile only when
     * its profile is gone. Nothing changes for an unusable body.
     */
    @JvmStatic
    fun importFetched(context: Context, url: String, fetched: FetchResponse): ImportResult {
        val root = try {
            JSONTokener(fetched.body).nextValue()
        } catch (e: Throwable) {
            null
        }
        val meta = root as? JSONObject
        val configs = root as? JSONArray ?: meta?.optJSONArray("configs") ?: return PairingError("parse")
        val prefs = PrefsStore.getPrefs(context)
        val stored = loadProfiles(prefs)
        val imported = ArrayList<ProfileConfig>()
        for (i in 0 until configs.length()) {
            val config = configs.optJSONObject(i) ?: continue
            val parsed = ProxyUtils.parseV2rayConfig(config.toString())
            val key = ProxyUtils.profileKey(parsed)
            val keptId = stored.firstOrNull { old ->
                old.sourceUrl == url && ProxyUtils.profileKey(old) == key && imported.none { it.profileId == old.profileId }
            }?.profileId
            imported += ProfileConfig.copy(parsed, keptId ?: parsed.profileId, url, 0)
        }
        if (imported.isEmpty()) return ImportEmpty
        val record = SubscriptionRecord(
            url,
            meta?.optString("title", "") ?: "",
            meta?.optString("webPageUrl", "") ?: "",
            meta?.optString("homepage", "") ?: "",
            meta?.optString("supportUrl", "") ?: "",
            meta?.optString("announce", "") ?: "",
            System.currentTimeMillis(),
            EXPIRE.find(fetched.userInfo)?.groupValues?.get(1)?.toLongOrNull()?.let { it * 1000L } ?: 0L,
        )
        val profiles = JSONArray()
        imported.forEach { profiles.put(ProxyUtils.proxyProfileToJson(it)) }
        val selectedId = prefs.getString(KEY_SELECTED, null)
        val editor = prefs.edit()
            .putString(KEY_PROFILES, profiles.toString())
            .putString(KEY_SUBSCRIPTIONS, JSONArray().put(ProxyUtils.subscriptionToJson(record)).toString())
        if (imported.none { it.profileId == selectedId }) {
            editor.putString(KEY_SELECTED, imported[0].profileId)
        }
        editor.commit()
        return ImportSuccess(imported.size)
    }

    /** The stored subscriptions, first the TV's; empty when none or unreadable. */
    @JvmStatic
    fun loadSubscriptions(context: Context): List<SubscriptionRecord> {
        val text = PrefsStore.getPrefs(context).getString(KEY_SUBSCRIPTIONS, null) ?: return emptyList()
        return try {
            val array = JSONArray(text)
            (0 until array.length()).mapNotNull { array.optJSONObject(it)?.let(ProxyUtils::parseSubscription) }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /** The stored profiles in stored order; empty when none or unreadable. */
    @JvmStatic
    fun loadProfiles(prefs: SharedPreferences): List<ProfileConfig> {
        val text = prefs.getString(KEY_PROFILES, null) ?: return emptyList()
        return try {
            val array = JSONArray(text)
            (0 until array.length()).mapNotNull { array.optJSONObject(it)?.let(ProxyUtils::parseProxyProfile) }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /** The first https address of homepage and webPageUrl, or "". */
    @JvmStatic
    fun pickSiteUrl(homepage: String, webPageUrl: String): String =
        listOf(homepage.trim(), webPageUrl.trim()).firstOrNull { it.startsWith("https://") } ?: ""

    /** One refresh of the stored subscription (TvSyncJob mode 0), as the settings screen shows it. */
    @JvmStatic
    fun refresh(context: Context): RefreshResult =
        when (val outcome = TvSyncJob(TvSyncJob.MODE_SUBSCRIPTION_REFRESH, context).run()) {
            is RefreshSuccess -> RefreshOk(outcome.count)
            SubscriptionInactive -> RefreshInactive
            DeviceSuspended -> RefreshSuspended
            Pending -> RefreshUnconfirmed
            SubscriptionRevoked -> RefreshBadConfig
            is ImportFailed -> if (outcome.message == "no subscription") RefreshBadConfig else RefreshFailed(outcome.message)
            else -> RefreshFailed(outcome.toString())
        }

    /** When the last refresh fetched and imported; 0 for never. */
    @JvmStatic
    fun getLastRefreshMs(context: Context): Long = PrefsStore.getPrefs(context).getLong(KEY_LAST_REFRESH, 0L)

    /** POST a new pairing session: PairingTask variant 0. */
    @JvmStatic
    fun createPairingSession(): PairingResult = PairingTask(null).invokeSuspend(Unit) as PairingResult

    /** GET the state of a pairing session: PairingStatusFetcher kind 2. */
    @JvmStatic
    fun pollPairing(pairingId: String): PairingStatus =
        PairingStatusFetcher(pairingId, null).invokeSuspend(Unit) as PairingStatus

    /**
     * Imports the subscription a confirmed device key opens ({SUB}/s/<key>), with the import
     * above, and maps the server's answer for PairingPoller.
     */
    @JvmStatic
    fun importDeviceKey(key: String, context: Context): DeviceKeyImportResult {
        val normalized = normalizeDeviceKey(key) ?: return ImportInvalidKey
        val url = SUB_BASE + normalized
        return try {
            when (val result = importFetched(context, url, fetch(url))) {
                is ImportSuccess -> result
                ImportEmpty -> ImportNoServers
                else -> ImportTransient
            }
        } catch (e: HttpErrorException) {
            val code = errorCode(e.code, e.body)
            when {
                code == "subscription_inactive" || code == "device_suspended" -> ImportNotEntitled
                code in unavailableCodes -> ImportNoSubscription
                code in REVOKED_REASONS -> ImportKeyRejected
                code == "key_not_found" -> ImportAborted
                else -> ImportTransient
            }
        } catch (e: Throwable) {
            ImportTransient
        }
    }
}
