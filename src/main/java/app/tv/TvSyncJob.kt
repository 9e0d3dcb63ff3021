/*
 * Runs one of two background tasks chosen by mode: refreshing the first stored subscription, or
 * posting a diagnostic support report. Both paths return Any. A refresh returns RefreshSuccess or
 * a status object such as SubscriptionInactive, SubscriptionRevoked, DeviceSuspended, Pending or
 * ImportFailed. A report returns whatever UpdateClient.parseError gives, or PairingFailed when the
 * request throws. Errors in the network steps are logged through LogSanitizer and converted into
 * these result objects.
 */
package app.tv

import android.content.Context
import android.os.Build
import app.tunnel.LogSanitizer
import app.tunnel.PrefsStore
import app.tunnel.TunnelControl
import dev.elberex.core.TProxyService
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URI

/** Background job: mode 0 refreshes the first subscription, any other mode sends a support report. */
class TvSyncJob(
    private val mode: Int,
    private val context: Context,
) {
    companion object {
        const val MODE_SUBSCRIPTION_REFRESH = 0
        const val MODE_SUPPORT_REPORT = 1
    }

    /**
     * Only mode 0 selects the refresh; every other value, not just MODE_SUPPORT_REPORT, sends the
     * report.
     */
    fun run(): Any =
        if (mode == MODE_SUBSCRIPTION_REFRESH) refreshSubscription() else sendSupportReport()

    private fun refreshSubscription(): Any {
        // With no stored subscription the method returns ImportFailed before any network call.
        val subRecord = SubscriptionImporter.loadSubscriptions(context).firstOrNull()
            ?: return ImportFailed("no subscription")
        return try {
            val r = SubscriptionImporter.importFetched(context, subRecord.url, SubscriptionImporter.fetch(subRecord.url))
            // The refresh time is stored whenever the fetch and import return without throwing,
            // even when the import result is empty or unparsed.
            PrefsStore.getPrefs(context)
                .edit().putLong("tv_sub_last_refresh_ms", System.currentTimeMillis()).apply()
            when (r) {
                is ImportSuccess -> {
                    // The subscription is reloaded after the import to read its updated expiry and
                    // site URL. If it is missing, the expiry becomes 0 and the URL inputs become
                    // empty strings.
                    val updated = SubscriptionImporter.loadSubscriptions(context).firstOrNull()
                    RefreshSuccess(
                        r.count,
                        updated?.expiryMs ?: 0L,
                        SubscriptionImporter.pickSiteUrl(updated?.homepage.orEmpty(), updated?.webPageUrl.orEmpty()),
                    )
                }
                is ImportEmpty -> ImportFailed("empty")
                else -> ImportFailed("parse")
            }
        } catch (e: HttpErrorException) {
            LogSanitizer.appendLog("tv: refresh gateway ${e.code}")
            // The status and body are mapped to an error code, which is checked in order. Any
            // unmatched code yields, for example, ImportFailed("HTTP 502").
            when (val errCode = SubscriptionImporter.errorCode(e.code, e.body)) {
                "subscription_inactive" -> SubscriptionInactive
                in SubscriptionImporter.REVOKED_REASONS -> SubscriptionRevoked
                "device_suspended" -> DeviceSuspended
                "unconfirmed", "key_not_found" -> Pending
                else -> ImportFailed("HTTP ${e.code}")
            }
        } catch (e: Throwable) {
            LogSanitizer.appendLog("tv: refresh error: ${e.message}")
            // Falls back to the exception class name when the message is null.
            ImportFailed(e.message ?: e.javaClass.simpleName)
        }
    }

    private fun sendSupportReport(): Any {
        val sub = SubscriptionImporter.loadSubscriptions(context).firstOrNull()
        // The token is null when no subscription exists, and the request then goes without an
        // Authorization header.
        val token = sub?.let { SubscriptionImporter.extractShortId(it.url) }
        val stats = TunnelControl.getStats()
        val monthly = UpdateClient.monthlyUsage(context, System.currentTimeMillis())
        val profile = SelectedProfile.loadProfile(context)
        val osVersion = Build.VERSION.RELEASE ?: ""
        // Takes the last 80 buffered log lines and redacts them, then keeps only the first 8000
        // characters.
        val rawLog = LogSanitizer.logBuffer.toList().takeLast(80).joinToString("\n")
        val logText = LogSanitizer.redact(rawLog)
            .take(8000)
        // ping_ms is sent as an explicit JSON null, and traffic counters default to 0 when no
        // session stats exist.
        val payload = JSONObject()
            .put("source", "tv")
            .put("app_version", "5c25eb2")
            .put("os_version", osVersion)
            .put("device_model", Build.MODEL ?: "")
            .put("vpn_running", TProxyService.nativeIsRunning())
            .put("status_detail", TunnelControl.state.get())
            .put("session_rx_bytes", stats?.rxBytes ?: 0L)
            .put("session_tx_bytes", stats?.txBytes ?: 0L)
            .put("month_rx_bytes", monthly.rx)
            .put("month_tx_bytes", monthly.tx)
            .put("ping_ms", JSONObject.NULL)
            .put("node_host", profile?.address ?: "")
            .put("log", logText)
            .toString()
        var conn: HttpURLConnection? = null
        return try {
            conn = (URI("https://api3.acme.example/api/client/support-report").toURL().openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = 12000
                readTimeout = 15000
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty("User-Agent", "Acme-TV/5c25eb2")
                if (token != null) setRequestProperty("Authorization", "SubToken $token")
            }
            // The body must be written before responseCode is read, because reading the status
            // completes the request.
            conn.outputStream.use { it.write(payload.toByteArray(Charsets.UTF_8)) }
            val code = conn.responseCode
            // Non-2xx replies are read from errorStream; a null stream gives an empty string, and
            // the text is capped at 2048 characters.
            val responseText = (if (code in 200..299) conn.inputStream else conn.errorStream)
                ?.bufferedReader()?.use { it.readText() }?.take(2048).orEmpty()
            LogSanitizer.appendLog("tv: support-report HTTP $code")
            UpdateClient.parseError(code, responseText)
        } catch (e: Throwable) {
            LogSanitizer.appendLog("tv: support-report error: ${e.message}")
            // Any throwable, including a URL or connection failure, becomes PairingFailed.
            PairingFailed(e.message ?: e.javaClass.simpleName)
        } finally {
            conn?.disconnect()
        }
    }
}
