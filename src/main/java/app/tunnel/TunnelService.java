package app.tunnel;

import android.content.Context;
import android.content.Intent;

import dev.elberex.core.HevTunnelService;

/**
 * Starts the tunnel service (ImportSubscription variant 1). It sends the same START intent as the
 * notification's Start action, so HevTunnelService runs the stored selected profile's config, or
 * stays stopped when there is none.
 */
public final class TunnelService {
    public final Context context;

    public TunnelService(Context context) {
        this.context = context;
    }

    public static void start(TunnelService service) {
        Context context = service.context;
        context.startForegroundService(new Intent(context, HevTunnelService.class).setAction("dev.elberex.action.START"));
    }
}
