/*
 * Fetches TV messages over HTTPS with a subscription token, turns them into TvMessage records with
 * trimmed, length-capped text and defaulted fields, and chooses at most one to show. fetchMessages
 * hands the decoded body to parseMessages. Callers then pass that list to pickActiveMessage,
 * together with the ids from loadDismissedIds and the current time in milliseconds. cachedMessages
 * and lastFetchTime are volatile so other threads see each assignment, but nothing shown here
 * writes them.
 */
package app.tv

import android.content.Context
import app.tunnel.LogSanitizer
import app.tunnel.PrefsStore
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URI

/**
 * Client for the TV messages endpoint.
 *
 * Wire shape (`GET /api/client/tv/messages`):
 *   { "messages": [...] }
 * Each entry: { id, kind, severity, title, body, expires_at, dismissible }.
 *
 * Dismissed message ids are persisted in preferences, one per line.
 */
object MessageApi {

    /**
     * Fetch the current message list. Empty list on a non-2xx status or an
     * oversized body; network errors are thrown to the caller.
     */
    fun fetchMessages(token: String, acceptLanguage: String): List<TvMessage> {
        // Declared outside the try so the finally block can disconnect even when responseCode or
        // the read throws.
        var conn: HttpURLConnection? = null
        return try {
            conn = (URI("https://api3.acme.example/api/client/tv/messages").toURL().openConnection() as HttpURLConnection).apply {
                connectTimeout = 10000
                readTimeout = 12000
                // A 3xx response is not followed, so it falls into the non-2xx branch and yields
                // an empty list.
                instanceFollowRedirects = false
                setRequestProperty("Authorization", "SubToken $token")
                setRequestProperty("User-Agent", "Acme-TV/5c25eb2")
                setRequestProperty("Accept-Language", acceptLanguage)
                setRequestProperty("Accept", "application/json")
            }
            val code = conn.responseCode
            if (code !in 200..299) {
                LogSanitizer.appendLog("tv: messages HTTP $code")
                // This early return still passes through finally, so the connection is
                // disconnected.
                return emptyList()
            }
            val body = conn.inputStream.use { it.readBytes() }
            // The whole body is read before the size check, and a 65537-byte body yields an empty
            // list rather than a partial parse.
            if (body.size > 65536) return emptyList()
            parseMessages(body.decodeToString())
        } finally {
            conn?.disconnect()
        }
    }

    /** Parse the top-level `messages` array from the response body. */
    fun parseMessages(json: String): List<TvMessage> {
        // Malformed JSON, a missing "messages" key or a non-array value all give an empty list
        // instead of an exception.
        val arr = runCatching { JSONObject(json).optJSONArray("messages") }.getOrNull() ?: return emptyList()
        val out = ArrayList<TvMessage>()
        for (i in 0 until arr.length()) {
            // Non-object entries are skipped, and the surviving entries keep their array order.
            val o = arr.optJSONObject(i) ?: continue
            val id = o.optString("id").trim()
            val title = o.optString("title").trim()
            // Skip entries without an id or a title.
            if (id.isEmpty() || title.isEmpty()) continue
            out.add(
                TvMessage(
                    id = id,
                    kind = o.optString("kind", "info"),
                    severity = when (o.optString("severity").trim().lowercase()) {
                        "warning" -> MessageSeverity.Warning
                        "critical" -> MessageSeverity.Critical
                        else -> MessageSeverity.Info
                    },
                    title = title.take(120),
                    body = o.optString("body").trim().take(280),
                    expiresAt = o.optLong("expires_at", 0L),
                    dismissible = o.optBoolean("dismissible", true),
                ),
            )
        }
        return out
    }

    /**
     * Pick the message that should render given the current dismissed set
     * and wall-clock time: unexpired and not dismissed, highest severity
     * first, ties in list order. Returns null when nothing should render.
     */
    @JvmStatic
    fun pickActiveMessage(
        messages: List<TvMessage>,
        dismissedIds: Set<String>,
        nowMs: Long,
    ): TvMessage? {
        // A message expiring exactly at nowMs is hidden, and dismissed ids only hide dismissible
        // messages. Example: [A Warning, B Critical dismissible and dismissed, C Critical
        // non-dismissible] gives C. Indices come from the filtered list and break severity ties in
        // favour of the earlier entry.
        return messages
            .asSequence()
            .filter { it.expiresAt == 0L || it.expiresAt > nowMs }
            .filterNot { it.dismissible && it.id in dismissedIds }
            .withIndex()
            .sortedWith(compareByDescending<IndexedValue<TvMessage>> { it.value.severity }.thenBy { it.index })
            .firstOrNull()
            ?.value
    }

    /** Load the persisted dismissed-id set from SharedPreferences. */
    @JvmStatic
    fun loadDismissedIds(ctx: Context): Set<String> {
        val prefs = PrefsStore.getPrefs(ctx)
        // A missing key yields the empty string and therefore an empty set.
        val raw = prefs.getString("tv_messages_dismissed", "") ?: ""
        // Lines are not trimmed, so " x" and "x" are different ids; only blank lines are dropped,
        // and duplicate lines collapse into one.
        return raw
            .split('\n')
            .asSequence()
            .filter { it.isNotBlank() }
            .toSet()
    }

    /** Cached message list. */
    @JvmField
    @Volatile
    var cachedMessages: List<TvMessage> = emptyList()

    /** Time of the last fetch in ms, zero until the first one. */
    @Volatile
    var lastFetchTime: Long = 0L
}
