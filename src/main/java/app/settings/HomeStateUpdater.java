/*
 * Picks the screen after leaving settings: Pairing when the device list is empty, otherwise Home.
 * Every kind takes the same branch.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class HomeStateUpdater implements Function0 {
   public final MutableState devices;
   public final int kind;
   public final MutableState screen;

   public HomeStateUpdater(MutableState devices, MutableState screen, int kind) {
      this.kind = kind;
      this.devices = devices;
      this.screen = screen;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
         default:
            TvScreen next;
            // The settings screen remembers this as its back action, so with no devices, back
            // leads to pairing instead of an empty Home.
            if (((List)this.devices.getValue()).isEmpty()) {
               next = TvScreen.Pairing;
            } else {
               next = TvScreen.Home;
            }

            this.screen.setValue(next);
            return Unit.INSTANCE;
      }
   }
}
