/*
 * Defers a call to ScreensKt.UpdateCard until composition. The constructor captures an offer, a
 * modifier, a click callback, a flag code and an index. invoke casts its first argument to
 * Composer and forwards all of them. Example: a stored code of 4 becomes 5 before it reaches
 * updateChangedFlags.
 */
package app.settings;

import app.compose.Composer;
import app.compose.NodeUpdater;
import app.tv.AppOffer;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
   public final AppOffer offer;
   public final ui.Modifier modifier;
   public final Function0 onClick;
   public final int code;
   public final int index;

   public ActionLambda(AppOffer offer, ui.Modifier modifier, Function0 onClick, int code, int index) {
      this.offer = offer;
      this.modifier = modifier;
      this.onClick = onClick;
      this.code = code;
      this.index = index;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      // Bit 1 is forced on the stored code before it reaches updateChangedFlags; the incoming Integer is
      // only null-checked.
      int changed = NodeUpdater.updateChangedFlags(this.code | 1);
      // index goes last, after the composer and the flags, as UpdateCard takes it.
      ScreensKt.UpdateCard(this.offer, this.modifier, this.onClick, composer, changed, this.index);
      return Unit.INSTANCE;
   }
}
