package app.settings;

/** Text sizes of the TV screens, as packed sp TextUnits. */
public final class TvTypography {
   public static final long titleSize = sp(26);
   public static final long bodySize = sp(17);
   public static final long captionSize = sp(14);

   private TvTypography() {
   }

   /** A packed TextUnit of type sp: the type in the high 32 bits, the float value in the low 32. */
   public static final long sp(float value) {
      return 0x100000000L | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
   }
}
