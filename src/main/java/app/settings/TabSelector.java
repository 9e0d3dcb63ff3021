package app.settings;

import androidx.compose.runtime.MutableIntState;


import kotlin.jvm.functions.Function0;

/**
 * Click on a pairing step row: the row at index selects step index + 1.
 */
public final class TabSelector implements Function0 {
   public final MutableIntState currentStep;
   public final int index;

   public TabSelector(MutableIntState currentStep, int index) {
      this.currentStep = currentStep;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      this.currentStep.setIntValue(this.index + 1);
      return kotlin.Unit.INSTANCE;
   }
}
