/*
 * Holds the state of PairingPoller.importPairing across suspensions, with the L$ fields and I$0
 * keeping its values between resumptions. invokeSuspend stores the resumed result and sets the
 * sign bit of label. It then re-enters importPairing with null for every argument and this
 * continuation.
 */
package app.settings;

import android.content.Context;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class RefreshContinuation extends ContinuationImpl {
   public Context L$0;
   public Function0 L$1;
   public kotlinx.coroutines.channels.Channel L$2;
   public MutableState L$3;
   public MutableState L$4;
   public String L$5;
   public long[] L$6;
   public int I$0;
   public Object result;
   public int label;
   public PairingPoller this$0;

   public RefreshContinuation(kotlin.coroutines.Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this$0.importPairing(null, null, null, null, null, null, this);
   }
}
