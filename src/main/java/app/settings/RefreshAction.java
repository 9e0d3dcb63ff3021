package app.settings;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Refresh row of the settings screen. A press while a refresh runs is ignored; otherwise refreshing
 * is set and the old status cleared, and RefreshStatusLoader runs in the screen's scope. The loader
 * clears refreshing, stores the last refresh time and writes the status text.
 */
public final class RefreshAction implements Function0 {
   public final CoroutineScope scope;
   public final MutableState refreshing;
   public final MutableState status;
   public final Context context;
   public final Function0 onRefresh;
   public final Function0 onRefreshDone;
   public final MutableState lastRefreshMs;

   public RefreshAction(CoroutineScope scope, MutableState refreshing, MutableState status, Context context, Function0 onRefresh,
         Function0 onRefreshDone, MutableState lastRefreshMs) {
      this.scope = scope;
      this.refreshing = refreshing;
      this.status = status;
      this.context = context;
      this.onRefresh = onRefresh;
      this.onRefreshDone = onRefreshDone;
      this.lastRefreshMs = lastRefreshMs;
   }

   @Override
   public final Object invoke() {
      if (!(Boolean) this.refreshing.getValue()) {
         this.refreshing.setValue(Boolean.TRUE);
         this.status.setValue(null);
         RefreshStatusLoader loader = new RefreshStatusLoader(this.context, this.onRefresh, this.onRefreshDone,
               this.lastRefreshMs, this.refreshing, this.status);
         BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
               (Function2) (receiver, continuation) -> loader.run((kotlin.coroutines.Continuation) continuation));
      }
      return kotlin.Unit.INSTANCE;
   }
}
