/*
 * Click handler that flips the tunnel between running and stopped, deciding by the flag read from
 * isRunning. When running, it sets isStopping and sends a STOP intent to HevTunnelService through
 * startForegroundService. When stopped and the tunnel status is anything but Inactive, it calls
 * TvScreensKt.startTunnel with the captured holders, launchers and callbacks, unless the
 * notification permission still has to be requested. The states are shared with the composable
 * that built the action, so their changes show on screen.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.compose.runtime.MutableState;
import app.tunnel.LogSanitizer;

import dev.elberex.core.HevTunnelService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleTunnelAction implements Function0 {
    public final Context context;
    public final app.ui.ActivityResultLauncher permissionRequester;
    public final MutableState isRunning;
    public final MutableState isStopping;
    public final MutableState tunnelStatus;
    public final CoroutineScope coroutineScope;
    public final MutableState isNotifying;
    public final app.ui.ActivityResultLauncher launcher;
    public final Function0 onStart;
    public final Function0 onStop;
    public final MutableState errorState;
    public final MutableState lastError;
    public final MutableState pendingFlag;

    public ToggleTunnelAction(Context context, app.ui.ActivityResultLauncher permissionRequester, MutableState isRunning, MutableState isStopping,
            MutableState tunnelStatus, CoroutineScope coroutineScope, MutableState isNotifying, app.ui.ActivityResultLauncher launcher,
            Function0 onStart, Function0 onStop, MutableState errorState, MutableState lastError, MutableState pendingFlag) {
        this.context = context;
        this.permissionRequester = permissionRequester;
        this.isRunning = isRunning;
        this.isStopping = isStopping;
        this.tunnelStatus = tunnelStatus;
        this.coroutineScope = coroutineScope;
        this.isNotifying = isNotifying;
        this.launcher = launcher;
        this.onStart = onStart;
        this.onStop = onStop;
        this.errorState = errorState;
        this.lastError = lastError;
        this.pendingFlag = pendingFlag;
    }

    @Override
    public final Object invoke() {
        MutableState isRunning = this.isRunning;
        boolean running = TvScreensKt.readFlag(isRunning);
        Context context = this.context;
        if (running) {
            Boolean stopping = Boolean.TRUE;
            // Set before the intent is sent and not reset in the catch below, so the flag stays
            // true even when sending fails.
            isStopping.setValue(stopping);
            Intent intent = new Intent(context, HevTunnelService.class).setAction("dev.elberex.action.STOP");
            Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
            try {
                // A thrown error is only logged with its message; invoke still returns normally
                // and no state is rolled back.
                context.startForegroundService(intent);
            } catch (Throwable e) {
                LogSanitizer.appendLog("Stop startService error: " + e.getMessage());
            }
        } else {
            MutableState tunnelStatus = this.tunnelStatus;
            // The value is cast to ConnectionState; with Inactive the call does nothing at all.
            if ((ConnectionState) tunnelStatus.getValue() != ConnectionState.Inactive) {
                // Below TIRAMISU no runtime check is made; the || short-circuits, so
                // checkSelfPermission runs only on TIRAMISU and newer.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    TvScreensKt.startTunnel(coroutineScope, tunnelStatus, isNotifying, isRunning, context, launcher,
                            onStart, onStop, errorState, lastError, pendingFlag);
                } else {
                    // This call itself returns without starting the tunnel.
                    this.permissionRequester.launch("android.permission.POST_NOTIFICATIONS");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
