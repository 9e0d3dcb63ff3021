package app.settings;

import app.compose.Composer;
import app.compose.NodeUpdater;
import app.tv.AppOffer;

public final class ActionLambda implements p4.e_2 {
   public final AppOffer offer;
   public final q0.k_2 modifier;
   public final p4.a_2 onClick;
   public final int code;
   public final int index;

   public ActionLambda(AppOffer c, q0.k_2 d, p4.a_2 e, int f, int g) {
      this.offer = c;
      this.modifier = d;
      this.onClick = e;
      this.code = f;
      this.index = g;
   }

   @Override
   public final Object e(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      // Bit 1 is forced on the stored code before it reaches updateChangedFlags; the incoming Integer is
      // only null-checked.
      int changed = NodeUpdater.updateChangedFlags(this.code | 1);
      ScreensKt.UpdateCard(this.offer, this.modifier, this.onClick, composer, changed, this.index);
      return c4.n_2.a;
   }
}
