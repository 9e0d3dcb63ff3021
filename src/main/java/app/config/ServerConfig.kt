package app.config

import android.content.Context
import app.tv.SubscriptionImporter

/** Where the TV's subscription lives. */
object ServerConfig {
    /** The URL of the stored subscription, or "" when the TV has none. */
    @JvmStatic
    fun getSubscriptionUrl(context: Context): String =
        SubscriptionImporter.loadSubscriptions(context).firstOrNull()?.url ?: ""
}
