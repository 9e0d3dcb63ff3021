package app.settings;

import androidx.lifecycle.LifecycleOwner;

public final class ObserverDisposer implements a0.g0_2 {
   public final LifecycleOwner owner;
   public final LifecycleEventHandler observer;

   public ObserverDisposer(LifecycleOwner a, LifecycleEventHandler var2) {
      this.owner = a;
      this.observer = var2;
   }

   @Override
   public final void a() {
      // Removes this exact observer instance from the owner's current lifecycle when disposed.
      this.owner.getLifecycle().removeObserver(this.observer);
   }
}
