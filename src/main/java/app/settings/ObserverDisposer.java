/*
 * Returned from a disposable effect; on dispose it removes the given LifecycleEventHandler from
 * the owner's lifecycle. It must be given the same observer instance that was added to that
 * lifecycle.
 */
package app.settings;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

public final class ObserverDisposer implements DisposableEffectResult {
   public final LifecycleOwner owner;
   public final LifecycleEventHandler observer;

   public ObserverDisposer(LifecycleOwner owner, LifecycleEventHandler observer) {
      this.owner = owner;
      this.observer = observer;
   }

   @Override
   public final void dispose() {
      this.owner.getLifecycle().removeObserver(this.observer);
   }
}
