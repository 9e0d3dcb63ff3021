/*
 * Defers a call to TvScreensKt.ActionButton. The constructor captures a label, the checked and
 * enabled flags, a click callback, a modifier and an interaction source, and invoke replays them
 * with the invoking Composer.
 */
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

   public SettingsActionLambda(String label, boolean checked, boolean enabled, Function0 onClick, ui.Modifier modifier, app.interaction.MutableInteractionSource interactionSource, int changed) {
      this.label = label;
      this.checked = checked;
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
      this.interactionSource = interactionSource;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      // The flags come from a fixed constant passed through updateChangedFlags. The incoming
      // Integer is only unboxed, so a null throws.
      int x = NodeUpdater.updateChangedFlags(196609);
      TvScreensKt.ActionButton(this.label, this.checked, this.enabled, this.onClick, this.modifier, this.interactionSource, composer, x);
      return Unit.INSTANCE;
   }
}
