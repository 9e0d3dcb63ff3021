package app.settings;

/** Corner radii (dp) of the TV cards. */
public final class TvDimens {
   /** Message banner. */
   public static final float bannerRadius = 14;
   /** Dialog and panel cards. */
   public static final float cardRadius = 20;
   /** Rows and buttons. */
   public static final float rowRadius = 12;

   private TvDimens() {
   }
}
