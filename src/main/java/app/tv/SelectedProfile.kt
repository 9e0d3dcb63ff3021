package app.tv

import android.content.Context
import app.tunnel.PrefsStore
import app.tunnel.ProfileConfig

/** The stored profile the tunnel connects with. */
object SelectedProfile {
    /** The profile named by "selected_profile_id", else the first stored profile, else null. */
    @JvmStatic
    fun loadProfile(context: Context): ProfileConfig? {
        val prefs = PrefsStore.getPrefs(context)
        val profiles = SubscriptionImporter.loadProfiles(prefs)
        val selectedId = prefs.getString("selected_profile_id", null)
        return profiles.firstOrNull { it.profileId == selectedId } ?: profiles.firstOrNull()
    }
}
