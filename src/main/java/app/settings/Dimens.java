package app.settings;

/** Text sizes of the expired panel and the step badge; the panel shares the TV typography. */
public final class Dimens {
   public static final long Size13 = TvTypography.sp(13);
   public static final long titleSize = TvTypography.titleSize;
   public static final long bodySize = TvTypography.bodySize;

   private Dimens() {
   }
}
