package app.settings;

import app.compose.Composer;
import app.compose.NodeUpdater;

public final class ButtonAction implements p4.e_2 {
   public final p4.a_2 onOpen;
   public final p4.a_2 onClose;
   public final p4.a_2 onSelect;
   public final p4.a_2 onRefresh;
   public final p4.a_2 onReset;
   public final String label;

   public ButtonAction(p4.a_2 var1, p4.a_2 var2, p4.a_2 var3, p4.a_2 var4, p4.a_2 var5, String var6, int var7) {
      this.onOpen = var1;
      this.onClose = var2;
      this.onSelect = var3;
      this.onRefresh = var4;
      this.onReset = var5;
      this.label = var6;
   }

   @Override
   public final Object e(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      // The flags passed to settingsScreen come from NodeUpdater.updateChangedFlags(1); the incoming Integer is only
      // unboxed, failing fast on null.
      int changed = NodeUpdater.updateChangedFlags(1);
      TvComposables.settingsScreen(this.onOpen, this.onClose, this.onSelect, this.onRefresh, this.onReset, this.label, composer, changed);
      return c4.n_2.a;
   }
}
