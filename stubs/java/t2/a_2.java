// Stand-in for androidx.core's HandlerCompat.Api28: a(looper) = Handler.createAsync(looper).
package t2;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
