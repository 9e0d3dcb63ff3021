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

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof TvItem)) {
         return false;
      }
      TvItem item = (TvItem) other;
      return q4.g_2.a(this.value, item.value) && this.highlighted == item.highlighted;
   }

   @Override
   public int hashCode() {
      return (this.value == null ? 0 : this.value.hashCode()) * 31 + Boolean.hashCode(this.highlighted);
   }

   @Override
   public String toString() {
      return "TvItem(value=" + this.value + ", highlighted=" + this.highlighted + ")";
   }
}
