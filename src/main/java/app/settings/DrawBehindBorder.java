package app.settings;

public final class DrawBehindBorder implements p4.c_2 {
   public final TvStatusTone state;
   public final long color;

   public DrawBehindBorder(TvStatusTone c, long d) {
      this.state = c;
      this.color = d;
   }

   @Override
   public final Object g(Object var1) {
      drawscope.DrawScope drawScope = (drawscope.DrawScope) var1;
      q4.g_2.e(drawScope, "$this$drawBehind");
      TvStatusTone off = TvStatusTone.Off;
      // Nothing is drawn when the tone is Off; any other tone draws with the color adjusted by
      // factor 0.22.
      if (this.state != off) {
         long faded = graphics.Color.copy(this.color, 0.22F);
         drawScope.drawCircle(1.6F * geometry.PackedOffset.minDimension(drawScope.getPackedSize()), faded, drawScope.getPackedCenter());
      }

      return c4.n_2.a;
   }
}
