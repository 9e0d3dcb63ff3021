package app.settings;

import app.compose.ComposableLambdaImpl;
import app.compose.Composer;
import app.compose.RecomposeScopeImpl;
import app.compose.Renderer;

/** Focus group of a screen: D-pad focus moves among the controls inside it and comes back to the last one. */
public final class TvFocus {
   private TvFocus() {
   }

   public static final void FocusScope(ComposableLambdaImpl content, Composer composer, int changed) {
      composer.startRestartGroup(-1560227180);
      int dirty = changed | (composer.changedInstance(content) ? 4 : 2);
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         Renderer.beginNode(composer, "FocusGroup", layout.LayoutModifiers.with(ui.EmptyModifier.INSTANCE, "focusGroup"));
         content.invoke(composer, 0);
         Renderer.endNode(composer);
      } else {
         composer.skipToGroupEnd();
      }
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ClickAction(content, changed, 1);
      }
   }
}
