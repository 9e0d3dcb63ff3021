package app.settings;

/** Corner radii (dp) of the expired panel and its QR frame. */
public final class CornerRadii {
   public static final float panel = TvDimens.cardRadius;
   public static final float frame = 12;

   private CornerRadii() {
   }
}
