package app.settings;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
/**
 * Setter of a screen-level state, picked by kind: kind 1 closes and kind 2 opens the unlink dialog
 * (the state is the dialog flag); every other kind opens the settings screen (the state is the
 * current TvScreen).
 */
public final class ScreenAction implements Function0 {
   public final MutableState state;
   public final int kind;

   public ScreenAction(MutableState state, int kind) {
      this.state = state;
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 1:
            this.state.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
         case 2:
            this.state.setValue(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
         default:
            this.state.setValue(TvScreen.Settings);
            return kotlin.Unit.INSTANCE;
      }
   }
}
