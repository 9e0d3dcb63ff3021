/*
 * Reloads the subscription list through app.tv.SubscriptionImporter.loadSubscriptions with the
 * held context and writes the result into the held state. LanguageSelectorContent remembers
 * instances of it with kinds 0, 1 and 2 as the refresh callback of its screens.
 */
package app.settings;

import android.content.Context;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ContextValueSetter implements Function0 {
   public final Context context;
   /**
    * Only selects a switch branch; every value leads to the same reload.
    */
   public final int kind;
   public final MutableState state;

   public ContextValueSetter(Context context, MutableState state, int kind) {
      this.kind = kind;
      this.context = context;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Kinds 0, 1 and every other value do the same thing: they store app.tv.SubscriptionImporter.loadSubscriptions(context) into
      // state.
      switch (this.kind) {
         case 0:
            this.state.setValue(app.tv.SubscriptionImporter.loadSubscriptions(this.context));
            return Unit.INSTANCE;
         case 1:
         default:
            this.state.setValue(app.tv.SubscriptionImporter.loadSubscriptions(this.context));
            return Unit.INSTANCE;
      }
   }
}
