/*
 * Runs the captured content lambda in one of three ways chosen by kind. Kind 0 wraps it in
 * ScreenContainer, kind 1 wraps it in FocusScope, and any other kind invokes it directly under the
 * composer's skip check. The first two branches only null-check the incoming flags and pass fixed
 * flags from updateChangedFlags(7).
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.ComposableLambdaImpl;
import app.compose.Composer;
import app.compose.NodeUpdater;
public final class ClickAction implements Function2 {
   public final int kind;
   public final ComposableLambdaImpl content;

   /**
    * This constructor always sets kind 2, so invoke takes the default branch.
    */
   public ClickAction(ComposableLambdaImpl content) {
      this.kind = 2;
      this.content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int code = this.kind;
      Composer composer = (Composer) p1;
      Integer changedBoxed = (Integer) p2;
      switch (code) {
         case 0: {
            // Unboxing only, so a null flag Integer throws before ScreenContainer runs.
            changedBoxed.getClass();
            int changed = NodeUpdater.updateChangedFlags(7);
            ScreensKt.ScreenContainer(this.content, composer, changed);
            break;
         }
         case 1: {
            changedBoxed.getClass();
            int changed = NodeUpdater.updateChangedFlags(7);
            TvFocus.FocusScope(this.content, composer, changed);
            break;
         }
         default: {
            int changed = changedBoxed;
            // Only this branch reads the incoming flags: content runs when composer.shouldExecute accepts the
            // low bit and whether bits 0-1 differ from 2, otherwise composer.skipToGroupEnd() is called.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               Integer zero = 0;
               // content receives a fresh zero flag, not the caller's flags. Example: with
               // incoming 3, shouldExecute gets 1 and true, and if content runs it sees 0.
               this.content.invoke(composer, zero);
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * Any kind other than 0 or 1 behaves exactly like 2.
    */
   public ClickAction(ComposableLambdaImpl content, int changed, int kind) {
      this.kind = kind;
      this.content = content;
   }
}
