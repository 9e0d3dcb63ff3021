package app.settings;

/** Colours of the home screen's status line. */
public final class TvScreenContentKt {
   /** Paused / unconfirmed text. */
   public static final long AccentRed = x0.l_2.c(0xFFFF7A7AL);

   private TvScreenContentKt() {
   }
}
