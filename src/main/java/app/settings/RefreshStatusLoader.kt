/*
 * Runs one subscription refresh on the IO dispatcher and turns its outcome into UI state: the last
 * refresh time, the refreshing flag and a status message from string resources. A bad
 * configuration calls onFailure without setting a message. A successful refresh sets a message
 * with the server count and then calls onSuccess.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.tv.RefreshBadConfig
import app.tv.RefreshFailed
import app.tv.RefreshInactive
import app.tv.RefreshOk
import app.tv.RefreshSuspended
import app.tv.RefreshUnconfirmed
import app.tv.SubscriptionImporter
import dev.elberex.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshStatusLoader(
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val refreshed: MutableState<Long?>,
    private val refreshing: MutableState<Boolean>,
    private val statusMessage: MutableState<String?>
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) { SubscriptionImporter.refresh(context) }
        // The timestamp is read back whatever the refresh result, and refreshing is cleared before
        // the result is handled.
        refreshed.value = SubscriptionImporter.getLastRefreshMs(context)
        refreshing.value = false
        when (result) {
            RefreshBadConfig -> onFailure()
            is RefreshOk -> {
                statusMessage.value = context.getString(R.string.tv_set_refresh_ok, result.serverCount)
                onSuccess()
            }
            RefreshSuspended -> statusMessage.value = context.getString(R.string.tv_set_refresh_suspended)
            is RefreshFailed -> statusMessage.value = context.getString(R.string.tv_set_refresh_failed)
            RefreshInactive -> statusMessage.value = context.getString(R.string.tv_set_refresh_inactive)
            RefreshUnconfirmed -> statusMessage.value = context.getString(R.string.tv_set_refresh_unconfirmed)
        }
    }
}
