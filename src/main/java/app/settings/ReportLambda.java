package app.settings;

import android.content.Context;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callback that starts a connection attempt with all captured state, whatever boolean it receives.
 */
public final class ReportLambda implements Function1 {
   public final kotlinx.coroutines.CoroutineScope scope;
   public final a0.e1_2 code;
   public final a0.e1_2 repository;
   public final a0.e1_2 state;
   public final Context context;
   public final app.ui.ActivityResultLauncher request;
   public final Function0 onBack;
   public final Function0 onConnected;
   public final a0.e1_2 connected;
   public final a0.e1_2 errorState;
   public final a0.e1_2 importing;

   public ReportLambda(kotlinx.coroutines.CoroutineScope var1, a0.e1_2 var2, a0.e1_2 var3, a0.e1_2 var4, Context var5, app.ui.ActivityResultLauncher var6, Function0 var7, Function0 var8, a0.e1_2 var9, a0.e1_2 var10, a0.e1_2 var11) {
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
