package app.settings;

import app.compose.p1_2;

import kotlin.jvm.functions.Function0;

/**
 * Click on a pairing step row: the row at index selects step index + 1.
 */
public final class TabSelector implements Function0 {
   public final p1_2 currentStep;
   public final int index;

   public TabSelector(p1_2 currentStep, int index) {
      this.currentStep = currentStep;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      this.currentStep.h(this.index + 1);
      return kotlin.Unit.INSTANCE;
   }
}
