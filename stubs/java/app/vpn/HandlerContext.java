// Stand-in for kotlinx-coroutines-android's HandlerContext (its handler field is private there):
// the Handler that posted resume tasks run on.
package app.vpn;

import android.os.Handler;

public final class HandlerContext {
    public Handler handler;
}
