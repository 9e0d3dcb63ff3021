package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.Composer;
import app.compose.NodeUpdater;
public final class ActionDispatcher implements Function2 {
   public final int kind;
   public final String text;

   /**
    * kind: 0 renders QrCode, 1 renders Caption, and any other value renders
    * BuyButton.
    */
   public ActionDispatcher(String text, int changed, int kind) {
      this.kind = kind;
      this.text = text;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int code = this.kind;
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      // Every branch passes flags from NodeUpdater.updateChangedFlags(1), not the incoming Integer, which is unboxed
      // only to fail on null.
      switch (code) {
         case 0: {
            int changed = NodeUpdater.updateChangedFlags(1);
            ScreensKt.QrCode(this.text, composer, changed);
            break;
         }
         case 1: {
            int changed = NodeUpdater.updateChangedFlags(1);
            ScreensKt.Caption(this.text, composer, changed);
            break;
         }
         default: {
            int changed = NodeUpdater.updateChangedFlags(1);
            ScreensKt.BuyButton(this.text, composer, changed);
            break;
         }
      }
      return Unit.INSTANCE;
   }
}
