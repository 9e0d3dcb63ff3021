package app.settings;

import app.compose.Composer;
import app.compose.NodeUpdater;

public final class SettingsActionLambda implements p4.e_2 {
   public final String label;
   public final boolean checked;
   public final boolean enabled;
   public final p4.a_2 onClick;
   public final q0.k_2 modifier;
   public final o.f_2 interactionSource;

   public SettingsActionLambda(String var1, boolean var2, boolean var3, p4.a_2 var4, q0.k_2 var5, o.f_2 var6, int var7) {
      this.label = var1;
      this.checked = var2;
      this.enabled = var3;
      this.onClick = var4;
      this.modifier = var5;
      this.interactionSource = var6;
   }

   @Override
   public final Object e(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      // The incoming Integer is unboxed only so a null fails fast; the flags passed on come from
      // the constant 196609 instead.
      int x = NodeUpdater.updateChangedFlags(196609);
      TvScreensKt.ActionButton(this.label, this.checked, this.enabled, this.onClick, this.modifier, this.interactionSource, composer, x);
      return c4.n_2.a;
   }
}
