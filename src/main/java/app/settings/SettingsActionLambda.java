package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.Composer;
import app.compose.NodeUpdater;
public final class SettingsActionLambda implements Function2 {
   public final String label;
   public final boolean checked;
   public final boolean enabled;
   public final Function0 onClick;
   public final ui.Modifier modifier;
   public final app.interaction.MutableInteractionSource interactionSource;

   public SettingsActionLambda(String var1, boolean var2, boolean var3, Function0 var4, ui.Modifier var5, app.interaction.MutableInteractionSource var6, int var7) {
      this.label = var1;
      this.checked = var2;
      this.enabled = var3;
      this.onClick = var4;
      this.modifier = var5;
      this.interactionSource = var6;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      // The incoming Integer is unboxed only so a null fails fast; the flags passed on come from
      // the constant 196609 instead.
      int x = NodeUpdater.updateChangedFlags(196609);
      TvScreensKt.ActionButton(this.label, this.checked, this.enabled, this.onClick, this.modifier, this.interactionSource, composer, x);
      return Unit.INSTANCE;
   }
}
