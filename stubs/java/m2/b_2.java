// Stand-in for Compose UI's stringResource (E) and androidx.core's ContextCompat.checkSelfPermission (k).
package m2;

import android.content.Context;
import android.os.Process;

public final class b_2 {
    public static String E(int id, app.compose.Composer composer) {
        return composer.context().getResources().getString(id);
    }

    public static int k(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
