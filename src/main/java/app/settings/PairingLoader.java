package app.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;
import app.tv.ImportFailed;
import app.tv.RefreshSuccess;
import app.tv.TvSyncJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One-shot load started by a button (TvActionHandler kind 2): refreshes the stored subscription
 * off the main thread; on failure error gets the message. loading is cleared at the end, on the
 * main thread. The Continuation argument of the compiled suspend lambda is not used.
 */
public final class PairingLoader implements Function2 {
   public final Context context;
   public final MutableState error;
   public final MutableState loading;

   public PairingLoader(Context context, MutableState error, MutableState loading, Object continuation) {
      this.context = context;
      this.error = error;
      this.loading = loading;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Context context = this.context;
      MutableState error = this.error;
      MutableState loading = this.loading;
      new Thread(() -> {
         String message;
         try {
            Object outcome = new TvSyncJob(TvSyncJob.MODE_SUBSCRIPTION_REFRESH, context).run();
            message = outcome instanceof RefreshSuccess ? null
                  : outcome instanceof ImportFailed ? ((ImportFailed) outcome).message : String.valueOf(outcome);
         } catch (Throwable e) {
            message = String.valueOf(e.getMessage());
         }
         String failure = message;
         new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
               error.setValue(failure);
            }
            loading.setValue(Boolean.FALSE);
         });
      }, "tv-pairing-load").start();
      return Unit.INSTANCE;
   }
}
