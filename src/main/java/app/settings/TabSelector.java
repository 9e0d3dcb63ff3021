package app.settings;

import app.compose.p1_2;

/**
 * Click on a pairing step row: the row at index selects step index + 1.
 */
public final class TabSelector implements p4.a_2 {
   public final p1_2 currentStep;
   public final int index;

   public TabSelector(p1_2 currentStep, int index) {
      this.currentStep = currentStep;
      this.index = index;
   }

   @Override
   public final Object a() {
      this.currentStep.h(this.index + 1);
      return kotlin.Unit.INSTANCE;
   }
}
