/*
 * A lifecycle observer whose behaviour is chosen by kind. Kind 0 treats target as a MutableState
 * holding an InstallState and flips InstallIdle to InstallSuccess on resume. Any other kind treats
 * target as a Visibility, setting visible on start and clearing it on stop. ObserverDisposer
 * detaches it again.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.state.Visibility;
import app.tv.InstallIdle;
import app.tv.InstallState;
import app.tv.InstallSuccess;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleEventHandler implements LifecycleEventObserver {
   public final int kind;
   public final Object target;

   public LifecycleEventHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      switch (this.kind) {
         case 0: {
            MutableState state = (MutableState) this.target;
            // Only an idle state is changed, so any other install state survives every resume. A
            // target whose type does not match kind fails on the cast above.
            if (event == Lifecycle.Event.ON_RESUME && Intrinsics.areEqual((InstallState) state.getValue(), InstallIdle.INSTANCE)) {
               state.setValue(InstallSuccess.INSTANCE);
            }
            return;
         }
         default: {
            Visibility visibility = (Visibility) this.target;
            if (event == Lifecycle.Event.ON_START) {
               visibility.visible = true;
            } else if (event == Lifecycle.Event.ON_STOP) {
               visibility.visible = false;
            }
            return;
         }
      }
   }
}
