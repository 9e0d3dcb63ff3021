/*
 * Value type for one selectable language: its tag, its name as shown to the user, and a flag
 * resource id. equals compares all three fields and hashCode combines the same three, so instances
 * with equal fields behave alike in sets and as map keys.
 */
package app.settings;

import helpers.DataClassHelpers;

public final class TvLanguage {
   public final int flagRes;
   public final String nativeName;
   public final String tag;

   public TvLanguage(String tag, String nativeName, int flagRes) {
      this.tag = tag;
      this.nativeName = nativeName;
      this.flagRes = flagRes;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof TvLanguage)) {
         return false;
      } else {
         TvLanguage language = (TvLanguage)other;
         // tag and this object's nativeName are dereferenced here, so both must be non-null.
         if (!this.tag.equals(language.tag) || !this.nativeName.equals(language.nativeName) || this.flagRes != language.flagRes) {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.flagRes) + DataClassHelpers.hashString(this.nativeName, this.tag.hashCode() * 31, 31);
   }

   @Override
   public String toString() {
      return "TvLanguage(tag=" + this.tag + ", nativeName=" + this.nativeName + ", flagRes=" + this.flagRes + ")";
   }
}
