package app.settings;

/** Sizes (dp) of list items. */
public final class TvLayout {
   /** Minimum height of a language card. */
   public static final float itemSize = 56;

   private TvLayout() {
   }
}
