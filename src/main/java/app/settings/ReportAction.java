package app.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;
import app.tv.TvSyncJob;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Report row of the settings screen. A press while a report is being sent is ignored; otherwise
 * sending is set, the old result cleared, and TvSyncJob mode 1 runs on the IO dispatcher. Its
 * outcome (ApiResult.Ok, ApiResult.PairingFailed, ApiResult.UnknownResponse or PairingFailed) goes
 * into result on the main thread, and sending is cleared.
 */
public final class ReportAction implements Function0 {
   public final CoroutineScope scope;
   public final MutableState sending;
   public final MutableState result;
   public final Context context;

   public ReportAction(CoroutineScope scope, MutableState sending, MutableState result, Context context) {
      this.scope = scope;
      this.sending = sending;
      this.result = result;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      if (!(Boolean) this.sending.getValue()) {
         this.sending.setValue(Boolean.TRUE);
         this.result.setValue(null);
         Context context = this.context;
         MutableState sending = this.sending;
         MutableState result = this.result;
         BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (receiver, continuation) -> {
            Object outcome;
            try {
               outcome = new TvSyncJob(TvSyncJob.MODE_SUPPORT_REPORT, context).run();
            } catch (Throwable e) {
               outcome = new app.tv.PairingFailed(String.valueOf(e.getMessage()));
            }
            Object done = outcome;
            new Handler(Looper.getMainLooper()).post(() -> {
               sending.setValue(Boolean.FALSE);
               result.setValue(done);
            });
            return kotlin.Unit.INSTANCE;
         });
      }
      return kotlin.Unit.INSTANCE;
   }
}
