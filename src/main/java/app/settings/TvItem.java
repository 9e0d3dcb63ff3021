package app.settings;

/**
 * Value of one label/value row (TvComposables.itemRow): the text on the right, and whether it is
 * shown in the accent colour.
 */
public final class TvItem {
   public final String value;
   public final boolean highlighted;

   public TvItem(String value, boolean highlighted) {
      this.value = value;
      this.highlighted = highlighted;
   }
}
