package app.settings;

import android.content.Context;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

/**
 * Callback that starts a connection attempt with all captured state, whatever boolean it receives.
 */
public final class ReportLambda implements Function1 {
   public final kotlinx.coroutines.CoroutineScope scope;
   public final MutableState code;
   public final MutableState repository;
   public final MutableState state;
   public final Context context;
   public final app.ui.ActivityResultLauncher request;
   public final Function0 onBack;
   public final Function0 onConnected;
   public final MutableState connected;
   public final MutableState errorState;
   public final MutableState importing;

   public ReportLambda(kotlinx.coroutines.CoroutineScope var1, MutableState var2, MutableState var3, MutableState var4, Context var5, app.ui.ActivityResultLauncher var6, Function0 var7, Function0 var8, MutableState var9, MutableState var10, MutableState var11) {
      this.scope = var1;
      this.code = var2;
      this.repository = var3;
      this.state = var4;
      this.context = var5;
      this.request = var6;
      this.onBack = var7;
      this.onConnected = var8;
      this.connected = var9;
      this.errorState = var10;
      this.importing = var11;
   }

   @Override
   public final Object invoke(Object p1) {
      ((Boolean) p1).booleanValue();
      TvScreensKt.startTunnel(this.scope, this.code, this.repository, this.state, this.context, this.request, this.onBack, this.onConnected, this.connected, this.errorState, this.importing);
      return Unit.INSTANCE;
   }
}
