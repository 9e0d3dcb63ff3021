package app.settings;

import app.compose.ComposableLambdaImpl;
import app.compose.Composer;

/**
 * Colours, the card surface and the theme shared by the TV screens. Colours are packed Compose
 * colours (x0.l_2.c of an ARGB value).
 */
public final class TvStyle {
   public static final long accentColor = x0.l_2.c(0xFF3A6BFFL);
   public static final long errorColor = x0.l_2.c(0xFFFF5A5FL);
   public static final long successColor = x0.l_2.c(0xFF36D399L);
   public static final long textPrimary = x0.l_2.c(0xFFF4F6FBL);
   public static final long textSecondary = x0.l_2.c(0xFFA3ABC2L);
   public static final long surfaceColor = x0.l_2.c(0xCC161C30L);
   public static final long borderColor = x0.l_2.c(0x33FFFFFFL);

   private TvStyle() {
   }

   /** Translucent dark card background with a thin border, clipped to shape. */
   public static final q0.k_2 surface(Object modifier, Object shape) {
      q0.k_2 background = layout.LayoutModifiers.with(modifier, "background", graphics.Color.format(surfaceColor), shape);
      return layout.LayoutModifiers.with(background, "border", 1.0F, graphics.Color.format(borderColor), shape);
   }

   /** The app theme around content: MaterialTheme with the stand-in's defaults. */
   public static final void theme(Object content, Composer composer, int changed) {
      composer.startRestartGroup(1913414711);
      int dirty = changed | (composer.changedInstance(content) ? 4 : 2);
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         x.i_2.b(null, null, null, (ComposableLambdaImpl) content, composer, dirty & 14);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }
}
