// Stand-in for androidx.core's NotificationManagerCompat: a is the platform NotificationManager.
package p2;

import android.app.NotificationManager;
import android.content.Context;

public class a_2 {
    public final NotificationManager a;

    public a_2(Context context) {
        this.a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
