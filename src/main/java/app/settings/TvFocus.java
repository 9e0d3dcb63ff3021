package app.settings;

import app.compose.Renderer;
import app.compose.z1_2;

/** Focus group of a screen: D-pad focus moves among the controls inside it and comes back to the last one. */
public final class TvFocus {
   private TvFocus() {
   }

   public static final void FocusScope(k0.e_2 content, a0.n0_2 composer, int changed) {
      composer.R(-1560227180);
      int dirty = changed | (composer.h(content) ? 4 : 2);
      if (composer.K(dirty & 1, (dirty & 3) != 2)) {
         Renderer.beginNode(composer, "FocusGroup", layout.LayoutModifiers.with(ui.EmptyModifier.INSTANCE, "focusGroup"));
         content.e(composer, 0);
         Renderer.endNode(composer);
      } else {
         composer.N();
      }
      z1_2 scope = composer.r();
      if (scope != null) {
         scope.d = new ClickAction(content, changed, 1);
      }
   }
}
