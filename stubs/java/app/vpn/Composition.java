// Stand-in for kotlinx-coroutines-android's handler dispatcher (internal there): the Handler that
// posted resume tasks run on.
package app.vpn;

import android.os.Handler;

public final class Composition {
    public Handler handler;
}
