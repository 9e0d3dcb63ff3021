/*
 * A CharSequence check that passes only for PrecomputedText instances; flags go to the superclass.
 */
package app.text.compat;

import android.text.PrecomputedText;

public final class PrecomputedTextCheck extends CharSequenceCheck {
   public PrecomputedTextCheck(int flags) {
      super(flags);
   }

   @Override
   public final boolean test(CharSequence s) {
      return s instanceof PrecomputedText;
   }
}
