/*
 * Draws behind its content only when the tone is anything but TvStatusTone.Off; for Off it draws
 * nothing. It draws a circle at the centre in the captured colour at 0.22 alpha, sized 1.6 times
 * the smaller side. Example: a 20 by 30 area gives 32.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class DrawBehindBorder implements Function1 {
   public final TvStatusTone state;
   public final long color;

   public DrawBehindBorder(TvStatusTone state, long color) {
      this.state = state;
      this.color = color;
   }

   @Override
   public final Object invoke(Object obj) {
      drawscope.DrawScope drawScope = (drawscope.DrawScope) obj;
      Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
      TvStatusTone off = TvStatusTone.Off;
      if (this.state != off) {
         long faded = graphics.Color.copy(this.color, 0.22F);
         drawScope.drawCircle(1.6F * geometry.PackedOffset.minDimension(drawScope.getPackedSize()), faded, drawScope.getPackedCenter());
      }

      return Unit.INSTANCE;
   }
}
