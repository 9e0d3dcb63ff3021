/*
 * Defers a call to TvComposables.settingsScreen. The constructor captures five callbacks and a
 * label, and invoke replays them with the invoking Composer. The callbacks are forwarded
 * positionally as onOpen, onClose, onSelect, onRefresh, onReset and then the label, so reordering
 * the fields or the arguments would swap handlers without any compile error, since all five share
 * the Function0 type.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.Composer;
import app.compose.NodeUpdater;
public final class ButtonAction implements Function2 {
   public final Function0 onOpen;
   public final Function0 onClose;
   public final Function0 onSelect;
   public final Function0 onRefresh;
   public final Function0 onReset;
   public final String label;

   public ButtonAction(Function0 onOpen, Function0 onClose, Function0 onSelect, Function0 onRefresh, Function0 onReset, String label, int changed) {
      this.onOpen = onOpen;
      this.onClose = onClose;
      this.onSelect = onSelect;
      this.onRefresh = onRefresh;
      this.onReset = onReset;
      this.label = label;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      // The flags passed to settingsScreen come from NodeUpdater.updateChangedFlags(1); the incoming Integer is only
      // unboxed, failing fast on null.
      int changed = NodeUpdater.updateChangedFlags(1);
      TvComposables.settingsScreen(this.onOpen, this.onClose, this.onSelect, this.onRefresh, this.onReset, this.label, composer, changed);
      return Unit.INSTANCE;
   }
}
