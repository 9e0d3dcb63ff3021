package streams

import android.content.Context
import java.io.InputStream
import java.io.OutputStream

/** Helpers HevTunnelService calls: the stored config to start with, and the asset copy. */
object TunnelFiles {
    /**
     * The selected stored profile's xray config; blank when no profile is stored, and the
     * service then stays stopped.
     */
    @JvmStatic
    fun readConfig(context: Context): String = app.tv.SelectedProfile.loadProfile(context)?.config ?: ""

    @JvmStatic
    fun copy(input: InputStream, out: OutputStream): Long = input.copyTo(out)
}
