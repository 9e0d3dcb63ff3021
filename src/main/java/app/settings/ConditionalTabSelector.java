package app.settings;

import app.compose.p1_2;

import kotlin.jvm.functions.Function1;

/**
 * Focus change on a pairing step row: gaining focus selects step index + 1, losing it changes
 * nothing. The focus state arrives as a Boolean (focused).
 */
public final class ConditionalTabSelector implements Function1 {
   public final p1_2 currentStep;
   public final int index;

   public ConditionalTabSelector(p1_2 currentStep, int index) {
      this.currentStep = currentStep;
      this.index = index;
   }

   @Override
   public final Object invoke(Object focusState) {
      if (Boolean.TRUE.equals(focusState)) {
         this.currentStep.h(this.index + 1);
      }
      return kotlin.Unit.INSTANCE;
   }
}
