package app.settings;

import android.content.Context;

public final class ContextValueSetter implements p4.a_2 {
   public final Context context;
   public final int kind;
   public final a0.e1_2 state;

   public ContextValueSetter(Context context, a0.e1_2 state, int kind) {
      this.kind = kind;
      this.context = context;
      this.state = state;
   }

   @Override
   public final Object a() {
      // Kinds 0, 1 and every other value do the same thing: they store app.tv.SubscriptionImporter.loadSubscriptions(context) into
      // state.
      switch (this.kind) {
         case 0:
            this.state.setValue(app.tv.SubscriptionImporter.loadSubscriptions(this.context));
            return c4.n_2.a;
         case 1:
         default:
            this.state.setValue(app.tv.SubscriptionImporter.loadSubscriptions(this.context));
            return c4.n_2.a;
      }
   }
}
