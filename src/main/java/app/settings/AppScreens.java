package app.settings;

import androidx.compose.runtime.MutableState;
import app.compose.Composer;
import app.compose.ComposerCompanion;
import app.compose.SnapshotMutableStateImpl;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Colours of the screen background and badges, the background glow, and the focus highlight that
 * every focusable TV control uses.
 */
public final class AppScreens {
   public static final long AccentBlue = TvStyle.accentColor;
   public static final long AccentPurple = graphics.Color.fromArgb(0xFF7E3EFFL);
   public static final long accentColor = TvStyle.accentColor;
   public static final long titleColor = TvStyle.textPrimary;
   public static final long bodyColor = TvStyle.textSecondary;
   /** Background gradient at stops 0, 0.46 and 1: dark navy to near-black. */
   public static final List<graphics.Color> gradientColors = Arrays.asList(
         new graphics.Color(0xFF141B33L), new graphics.Color(0xFF0B1022L), new graphics.Color(0xFF05070FL));

   private AppScreens() {
   }

   /** Same card background as TvStyle.surface. */
   public static final ui.Modifier panelBackground(Object modifier, Object shape) {
      return TvStyle.surface(modifier, shape);
   }

   /**
    * Elliptic glow around center with radii radiusX and radiusY: color at alpha in the middle,
    * fading to transparent at fadeStop. color is a graphics.Color or a packed Long.
    */
   public static final void drawGlow(drawscope.DrawScope scope, geometry.Offset center, float radiusX, float radiusY,
         Object color, float alpha, float fadeStop) {
      long packed = color instanceof graphics.Color ? ((graphics.Color) color).value : ((Number) color).longValue();
      graphics.LinearGradient brush = new graphics.LinearGradient(
            Arrays.asList(graphics.Color.copy(packed, alpha), graphics.Color.copy(packed, 0.0F)), Arrays.asList(0.0F, fadeStop),
            center, new geometry.Offset(center.getX() + radiusX, center.getY() + radiusY));
      scope.drawRect(brush, new geometry.Offset(center.getX() - radiusX, center.getY() - radiusY),
            new geometry.Size(2 * radiusX, 2 * radiusY));
   }

   /**
    * Focus highlight of a TV control: while the control holds focus it gets an accent border and a
    * slight scale. The caller has already bound the focus requester to the modifier.
    */
   public static final ui.Modifier focusRequesterModifier(Object modifier, ui.FocusRequester requester, Composer composer) {
      composer.startReplaceGroup(-1017208741);
      Object slot = composer.rememberedValue();
      if (slot == ComposerCompanion.Empty) {
         slot = new SnapshotMutableStateImpl(Boolean.FALSE);
         composer.updateRememberedValue(slot);
      }
      MutableState focused = (MutableState) slot;
      boolean isFocused = (Boolean) focused.getValue();
      ui.Modifier result = ui.Focusable.onFocusChanged(modifier == null ? ui.EmptyModifier.INSTANCE : modifier, (Function1<Object, Unit>) state -> {
         focused.setValue(Boolean.TRUE.equals(state));
         return Unit.INSTANCE;
      });
      result = layout.LayoutModifiers.with(result, "border", 2.0F,
            graphics.Color.format(isFocused ? accentColor : graphics.Color.Transparent.value), shapes.RoundedCorners.of(TvDimens.rowRadius));
      result = layout.LayoutModifiers.with(result, "scale", isFocused ? 1.04F : 1.0F);
      composer.end(false);
      return result;
   }
}
