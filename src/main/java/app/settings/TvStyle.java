package app.settings;

import app.compose.ComposableLambdaImpl;
import app.compose.Composer;

/**
 * Colours, the card surface and the theme shared by the TV screens. Colours are packed Compose
 * colours (graphics.Color.fromArgb of an ARGB value).
 */
public final class TvStyle {
   public static final long accentColor = graphics.Color.fromArgb(0xFF3A6BFFL);
   public static final long errorColor = graphics.Color.fromArgb(0xFFFF5A5FL);
   public static final long successColor = graphics.Color.fromArgb(0xFF36D399L);
   public static final long textPrimary = graphics.Color.fromArgb(0xFFF4F6FBL);
   public static final long textSecondary = graphics.Color.fromArgb(0xFFA3ABC2L);
   public static final long surfaceColor = graphics.Color.fromArgb(0xCC161C30L);
   public static final long borderColor = graphics.Color.fromArgb(0x33FFFFFFL);

   private TvStyle() {
   }

   /** Translucent dark card background with a thin border, clipped to shape. */
   public static final ui.Modifier surface(Object modifier, Object shape) {
      ui.Modifier background = layout.LayoutModifiers.with(modifier, "background", graphics.Color.format(surfaceColor), shape);
      return layout.LayoutModifiers.with(background, "border", 1.0F, graphics.Color.format(borderColor), shape);
   }

   /** The app theme around content: MaterialTheme with the stand-in's defaults. */
   public static final void theme(Object content, Composer composer, int changed) {
      composer.startRestartGroup(1913414711);
      int dirty = changed | (composer.changedInstance(content) ? 4 : 2);
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         material.MaterialTheme.theme(null, null, null, (ComposableLambdaImpl) content, composer, dirty & 14);
      } else {
         composer.skipToGroupEnd();
      }
      composer.endRestartGroup();
   }
}
