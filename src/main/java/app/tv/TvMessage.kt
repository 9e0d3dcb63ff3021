package app.tv

/**
 * One server message for the Home screen, as MessageApi.parseMessages builds it. expiresAt is epoch
 * milliseconds, 0 meaning it never expires; severity orders the messages, most severe first.
 */
data class TvMessage(
    @JvmField val id: String,
    @JvmField val kind: String,
    @JvmField val severity: MessageSeverity,
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val expiresAt: Long,
    @JvmField val dismissible: Boolean,
)
