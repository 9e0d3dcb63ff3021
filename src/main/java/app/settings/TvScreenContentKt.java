package app.settings;

/** Colours of the home screen's status line. */
public final class TvScreenContentKt {
   /** Paused / unconfirmed text. */
   public static final long AccentRed = graphics.Color.fromArgb(0xFFFF7A7AL);

   private TvScreenContentKt() {
   }
}
