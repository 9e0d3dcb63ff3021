package app.settings;

import android.content.Context;
import androidx.compose.runtime.MutableState;

public final class ContextValueSetter implements p4.a_2 {
   public final Context context;
   public final int kind;
   public final MutableState state;

   public ContextValueSetter(Context context, MutableState state, int kind) {
      this.kind = kind;
      this.context = context;
      this.state = state;
   }

   @Override
   public final Object a() {
      // Kinds 0, 1 and every other value do the same thing: they store k4.b_2.F(context) into
      // state.
      switch (this.kind) {
         case 0:
            this.state.setValue(k4.b_2.F(this.context));
            return c4.n_2.a;
         case 1:
         default:
            this.state.setValue(k4.b_2.F(this.context));
            return c4.n_2.a;
      }
   }
}
