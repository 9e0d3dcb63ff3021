/*
 * Talks to the update server over blocking HttpURLConnection calls and keeps a per-month tally of
 * traffic. request and fetchVerifiedConfig read response bodies under size and time limits.
 * fetchVerifiedConfig passes a body on only when its Ed25519 signature, made over a canonical form
 * of the JSON, matches one of SignatureKeys.keys. parseUpdateInfo and parseError read fields with
 * regexes, not a JSON parser. downloadApk streams the APK into a .part file in the cache, then
 * renames it. recordTraffic and monthlyUsage share the tv_month_* preferences: monthlyUsage resets
 * them when the UTC month changes, and recordTraffic adds the growth measured against the last
 * seen totals.
 */
package app.tv

import android.content.Context
import android.util.Base64
import app.compose.StateSetter
import app.signing.BadSignature
import app.signing.ConfigCanonicalizer
import app.signing.MissingSignature
import app.signing.SignatureKeys
import app.signing.Stale
import app.signing.Unsigned
import app.signing.Verified
import app.tunnel.LogSanitizer
import app.tunnel.PrefsStore
import app.tv.AppOffer as UpdateInfo
import app.tv.InstallReason as ErrorKind
import com.google.crypto.tink.subtle.Ed25519Verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Блокирующий клиент поверх {@link HttpURLConnection}: конфиг обновлений с проверкой
 * подписи, загрузка APK и помесячный учёт трафика.
 */
object UpdateClient {
    /** Отдаёт (HTTP-код, тело ответа). При сетевой ошибке бросает. */
    @JvmStatic
    fun request(method: String, url: String, body: String?): Pair<Int, String> {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            // Redirects are not followed, so a 3xx comes back to the caller as its own code and
            // body.
            instanceFollowRedirects = false
            connectTimeout = 15_000
            readTimeout = 15_000
            setRequestProperty("Accept", "application/json")
            setRequestProperty("User-Agent", "Acme-TV/5c25eb2")
            // doOutput and the JSON content type are set only when a body exists, so a null body
            // sends a request with no payload.
            if (body != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
            }
        }
        try {
            if (body != null) {
                conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val code = conn.responseCode
            // Non-2xx bodies come from errorStream, which may be null; the ?: below turns that
            // into an empty string, so the caller still gets the code.
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            // Лимит 64KB на тело ответа.
            val text = stream?.use { s ->
                val out = ByteArrayOutputStream()
                val buf = ByteArray(8192)
                var total = 0
                while (true) {
                    val r = s.read(buf)
                    if (r <= 0) break
                    total += r
                    // The check runs before the write, so a body of exactly 65536 bytes is kept
                    // whole while 65537 bytes throws; the IOException leaves through finally,
                    // which still disconnects.
                    if (total > 64 * 1024) throw IOException("Response too large")
                    out.write(buf, 0, r)
                }
                out.toString("UTF-8")
            } ?: ""
            return code to text
        } finally {
            conn.disconnect()
        }
    }

    /**
     * Returns the raw body only when the verdict is Verified; every network, parse or signature
     * failure is logged and yields null.
     */
    fun fetchVerifiedConfig(url: String): String? {
        val body = try {
            val conn = (URI(url).toURL().openConnection() as HttpURLConnection).apply {
                connectTimeout = 10_000
                readTimeout = 12_000
                setRequestProperty("User-Agent", "Acme-TV/5c25eb2")
            }
            try {
                // A return inside this try still runs the finally block, so the connection is
                // disconnected on every path.
                if (conn.responseCode !in 200..299) return null
                // Лимит на тело: 32KB.
                conn.inputStream.bufferedReader().use { it.readText() }.take(32 * 1024)
            } finally {
                conn.disconnect()
            }
        } catch (e: Throwable) {
            LogSanitizer.appendLog("tv: update-check error")
            return null
        }
        val json = try {
            JSONObject(body)
        } catch (e: Throwable) {
            null
        }
        if (json == null) {
            LogSanitizer.appendLog("tv: update config не JSON — игнорируем")
            return null
        }
        val nowSec = System.currentTimeMillis() / 1000L
        val keys = SignatureKeys.keys.toList()
        // Конфиг принимается, только если подпись сходится с одним из доверенных Ed25519-ключей.
        val verdict: Any = run verify@{
            // With no configured keys the verdict is Unsigned, which is not Verified, so no config
            // is accepted.
            if (keys.isEmpty()) return@verify Unsigned
            val sig = json.optString("sig", "")
            if (sig.isEmpty()) return@verify MissingSignature
            // A sig that fails Base64 decoding is treated the same as an absent one.
            val sigBytes = try {
                Base64.decode(sig, Base64.DEFAULT)
            } catch (e: Throwable) {
                null
            } ?: return@verify MissingSignature
            val issuedAt = json.optLong("issued_at", 0L)
            // The time window is checked only when issued_at is positive; for example, now 1000000
            // and issued_at 900000 give a skew of 100000, which exceeds 86400 and yields
            // Stale(100000).
            if (issuedAt > 0L) {
                val skew = nowSec - issuedAt
                if (skew > 86400L || skew < -86400L) return@verify Stale(skew)
            }
            // The signed message is the canonical text ConfigCanonicalizer builds from the parsed
            // JSON, encoded as UTF-8, not the raw body bytes.
            val canonical = StringBuilder()
            ConfigCanonicalizer.appendCanonical(json, canonical)
            val message = canonical.toString().toByteArray(Charsets.UTF_8)
            for (key in keys) {
                val keyBytes = try {
                    Base64.decode(key, Base64.DEFAULT)
                } catch (e: Throwable) {
                    null
                }
                // Keys that fail to decode or are not 32 bytes long are skipped instead of failing
                // the whole check.
                if (keyBytes == null || keyBytes.size != 32) continue
                try {
                    // verify throws on a mismatch, so reaching the return means this key matched.
                    Ed25519Verify(keyBytes).verify(sigBytes, message)
                    return@verify Verified
                } catch (e: Throwable) {
                    // Ключ не подошёл — пробуем следующий.
                }
            }
            // Reached only when no usable key verified the signature.
            BadSignature
        }
        if (verdict != Verified) {
            // The log names only the verdict's class, not the body or the signature.
            LogSanitizer.appendLog(
                "tv: update config подпись не принята (${verdict::class.simpleName}) — обновление пропущено"
            )
            return null
        }
        return body
    }

    /** Доверенный URL: scheme https и доверенный host. */
    fun isTrustedUrl(url: String): Boolean {
        return try {
            // The URL is trimmed before parsing; a malformed URI throws and gives false, and a URI
            // without a host matches neither allowed host.
            val uri = URI(url.trim())
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            val host = uri.host ?: ""
            // The scheme is compared after lowercasing and the host with ignoreCase; port, path
            // and query are not examined.
            scheme == "https" &&
                (host.equals("acme.example", ignoreCase = true) || host.equals("www.acme.example", ignoreCase = true))
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Any 2xx is Ok whatever the body says; the regex takes the first string value of any "code"
     * key found anywhere in the body.
     */
    fun parseError(code: Int, body: String): ApiResult {
        if (code in 200..299) return ApiResult.Ok
        val apiError = Regex("\"code\"\\s*:\\s*\"([^\"]+)\"").find(body)?.groupValues?.get(1)
        // Examples: 404 with code subscription_not_found gives PairingFailed("HTTP 404"); 404 with
        // no code gives UnknownResponse; 500 with or without a code gives PairingFailed("HTTP
        // 500").
        if (code == 404 && apiError == "subscription_not_found") return ApiResult.PairingFailed("HTTP 404")
        // 404/405/501 без JSON-кода ошибки — ответ без API; с кодом — ошибка самого API.
        if (code == 404 || code == 405 || code == 501) {
            return when {
                apiError.isNullOrBlank() -> ApiResult.UnknownResponse
                else -> ApiResult.PairingFailed("HTTP $code")
            }
        }
        return ApiResult.PairingFailed("HTTP $code")
    }

    fun extractLong(body: String, key: String): Long? {
        // The key goes into the pattern as given, and the first match anywhere in the body wins,
        // nested or not; a number too large for a Long yields null through toLongOrNull.
        val raw = Regex("\"$key\"\\s*:\\s*(-?\\d+)").find(body)?.groupValues?.get(1)
        return raw?.toLongOrNull()
    }

    fun extractString(body: String, key: String): String? {
        // Only non-empty values without quote characters match; the value is trimmed, and a blank
        // result becomes null.
        val raw = Regex("\"$key\"\\s*:\\s*\"([^\"]+)\"").find(body)?.groupValues?.get(1)
        return raw?.trim()?.takeIf { it.isNotBlank() }
    }

    /**
     * totalRx and totalTx are cumulative totals; only their growth since the previous call is
     * added to the month.
     */
    fun recordTraffic(ctx: Context, active: Boolean, totalRx: Long, totalTx: Long) {
        val now = System.currentTimeMillis()
        // Called first, so a month change has already reset the counters and baselines before they
        // are read below.
        val usage = monthlyUsage(ctx, now)
        val prefs = PrefsStore.getPrefs(ctx)
        // When inactive, the baselines are cleared to -1, so the next active call adds nothing and
        // only records fresh totals.
        if (!active) {
            prefs.edit()
                .putLong("tv_month_last_rx", -1L)
                .putLong("tv_month_last_tx", -1L)
                .apply()
            return
        }
        val lastRx = prefs.getLong("tv_month_last_rx", -1L)
        val lastTx = prefs.getLong("tv_month_last_tx", -1L)
        // A missing baseline, or a total below the baseline, adds zero. Example: last 1000 and
        // total 1500 add 500; last 1500 and total 200 add 0, and 200 becomes the new baseline.
        val deltaRx = when {
            lastRx < 0L || totalRx < lastRx -> 0L
            else -> totalRx - lastRx
        }
        val deltaTx = when {
            lastTx < 0L || totalTx < lastTx -> 0L
            else -> totalTx - lastTx
        }
        prefs.edit()
            .putString("tv_month_key", usage.key)
            .putLong("tv_month_rx", usage.rx + deltaRx)
            .putLong("tv_month_tx", usage.tx + deltaTx)
            .putLong("tv_month_last_rx", totalRx)
            .putLong("tv_month_last_tx", totalTx)
            .apply()
    }

    fun parseUpdateInfo(body: String): UpdateInfo? {
        val latest = extractLong(body, "tv_latest_version_code") ?: return null
        val updateUrl = extractString(body, "tv_update_url")
        // The offer is dropped when latest is 349 or less, or when the URL is missing or
        // untrusted; for example, latest 350 with a trusted https URL passes.
        if (updateUrl == null || latest <= 349L || !isTrustedUrl(updateUrl)) return null
        val minVersion = extractLong(body, "tv_min_version_code") ?: 0L
        val forceFlag = Regex("\"tv_force_update\"\\s*:\\s*(true|false)").find(body)?.groupValues?.get(1)
        // force is true when tv_force_update is true or tv_min_version_code exceeds 349; with no
        // min code and the flag false, force is false.
        val force = forceFlag == "true" || minVersion > 349L
        val message = extractString(body, "tv_message") ?: ""
        return UpdateInfo(latest, updateUrl, force, message)
    }

    fun monthlyUsage(ctx: Context, now: Long): MonthlyUsage {
        val prefs = PrefsStore.getPrefs(ctx)
        // The month key is computed in UTC, so the month rolls over at UTC midnight, not at local
        // midnight.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = now
        // Calendar.MONTH is zero-based, hence the +1: month index 2 becomes "03" in the key.
        val key = String.format("%04d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
        // Новый месяц — обнуляем счётчики и базовые значения.
        if (prefs.getString("tv_month_key", null) != key) {
            prefs.edit()
                .putString("tv_month_key", key)
                .putLong("tv_month_rx", 0L)
                .putLong("tv_month_tx", 0L)
                .putLong("tv_month_last_rx", -1L)
                .putLong("tv_month_last_tx", -1L)
                .apply()
        }
        return MonthlyUsage(key, prefs.getLong("tv_month_rx", 0L), prefs.getLong("tv_month_tx", 0L))
    }

    suspend fun downloadApk(context: Context, url: String, onProgress: StateSetter): Result<File> =
        withContext(Dispatchers.IO) {
            // The URL is checked again here, independently of parseUpdateInfo.
            if (!isTrustedUrl(url)) {
                LogSanitizer.appendLog("tv: update url rejected")
                return@withContext Result.failure(UpdateError(ErrorKind.BadUrl))
            }
            val dir = File(context.cacheDir, "updates")
            dir.mkdirs()
            val target = File(dir, "acme-tv-update.apk")
            // Bytes go to the .part file first, so target appears only through the rename after a
            // complete read.
            val partial = File(dir, "acme-tv-update.apk.part")
            try {
                val conn = URI(url).toURL().openConnection() as HttpURLConnection
                conn.connectTimeout = 15_000
                conn.readTimeout = 30_000
                conn.setRequestProperty("User-Agent", "Acme-TV/5c25eb2")
                try {
                    val code = conn.responseCode
                    if (code !in 200..299) {
                        return@withContext Result.failure(UpdateError(ErrorKind.Network))
                    }
                    val contentLength = conn.contentLengthLong
                    conn.inputStream.use { input ->
                        FileOutputStream(partial).use { out ->
                            val buf = ByteArray(65536)
                            // -2 differs from every value percent can take, including -1, so the
                            // first chunk always reports progress.
                            var lastPercent = -2
                            var total = 0L
                            while (true) {
                                val read = input.read(buf)
                                if (read <= 0) break
                                total += read
                                // Лимит размера APK: 300MB.
                                if (total > 314572800L) {
                                    return@withContext Result.failure(UpdateError(ErrorKind.Network))
                                }
                                out.write(buf, 0, read)
                                // percent is -1 when the length is unknown; for example, 5000000
                                // of 20000000 bytes gives 25. onProgress runs on the IO
                                // dispatcher, and only when the integer percent changes.
                                val percent = if (contentLength > 0L) (100 * total / contentLength).toInt() else -1
                                if (percent != lastPercent) {
                                    onProgress(percent)
                                    lastPercent = percent
                                }
                            }
                        }
                    }
                } finally {
                    conn.disconnect()
                }
                // Any earlier APK is removed before the rename puts the new one in its place.
                if (target.exists()) {
                    target.delete()
                }
                if (!partial.renameTo(target)) {
                    return@withContext Result.failure(UpdateError(ErrorKind.Network))
                }
                LogSanitizer.appendLog("tv: update apk downloaded")
                Result.success(target)
            } catch (e: Throwable) {
                partial.delete()
                LogSanitizer.appendLog("tv: update download failed")
                Result.failure(UpdateError(ErrorKind.Network))
            }
        }
}
