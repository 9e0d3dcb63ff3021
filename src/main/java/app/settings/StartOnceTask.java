package app.settings;

import android.content.Context;
import android.net.VpnService;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One run started by StartOnceAction: checks that the VPN permission is already granted, then
 * calls onGranted (isBlocked false) or onDenied (isBlocked true); a failure goes into error.
 * isStarted is cleared at the end. The Continuation argument of the compiled suspend lambda is
 * not used.
 */
public final class StartOnceTask implements Function2 {
   public final Context context;
   public final Function0 onGranted;
   public final Function0 onDenied;
   public final MutableState isBlocked;
   public final MutableState isStarted;
   public final MutableState error;

   public StartOnceTask(Context context, Function0 onGranted, Function0 onDenied, MutableState isBlocked, MutableState isStarted,
         MutableState error, Object continuation) {
      this.context = context;
      this.onGranted = onGranted;
      this.onDenied = onDenied;
      this.isBlocked = isBlocked;
      this.isStarted = isStarted;
      this.error = error;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      try {
         boolean granted = VpnService.prepare(this.context) == null;
         this.isBlocked.setValue(!granted);
         if (granted) {
            this.onGranted.invoke();
         } else {
            this.onDenied.invoke();
         }
      } catch (Throwable e) {
         this.error.setValue(String.valueOf(e.getMessage()));
      } finally {
         this.isStarted.setValue(Boolean.FALSE);
      }
      return Unit.INSTANCE;
   }
}
