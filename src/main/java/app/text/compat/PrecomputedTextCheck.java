package app.text.compat;

import android.text.PrecomputedText;

public final class PrecomputedTextCheck extends a2.i_2 {
   public PrecomputedTextCheck(int flags) {
      super(flags);
   }

   @Override
   public final boolean k(CharSequence s) {
      return s instanceof PrecomputedText;
   }
}
