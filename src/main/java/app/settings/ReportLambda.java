/*
 * A one-argument callback that calls TvScreensKt.startTunnel with eleven captured values. Those
 * values are the coroutine scope, the code, repository and state holders, a context, a result
 * launcher, back and connected callbacks, and the connected, error and importing states. The
 * constructor only stores the references.
 */
package app.settings;

import android.content.Context;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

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

   public ReportLambda(kotlinx.coroutines.CoroutineScope scope, MutableState code, MutableState repository, MutableState state, Context context, app.ui.ActivityResultLauncher request, Function0 onBack, Function0 onConnected, MutableState connected, MutableState errorState, MutableState importing) {
      this.scope = scope;
      this.code = code;
      this.repository = repository;
      this.state = state;
      this.context = context;
      this.request = request;
      this.onBack = onBack;
      this.onConnected = onConnected;
      this.connected = connected;
      this.errorState = errorState;
      this.importing = importing;
   }

   @Override
   public final Object invoke(Object p1) {
      ((Boolean) p1).booleanValue();
      // Unboxing the argument throws on null; true and false both lead to this same call with the
      // same captured values.
      TvScreensKt.startTunnel(this.scope, this.code, this.repository, this.state, this.context, this.request, this.onBack, this.onConnected, this.connected, this.errorState, this.importing);
      return Unit.INSTANCE;
   }
}
