package app.settings;

import androidx.compose.runtime.MutableIntState;


import kotlin.jvm.functions.Function1;

/**
 * Focus change on a pairing step row: gaining focus selects step index + 1, losing it changes
 * nothing. The focus state arrives as a Boolean (focused).
 */
public final class ConditionalTabSelector implements Function1 {
   public final MutableIntState currentStep;
   public final int index;

   public ConditionalTabSelector(MutableIntState currentStep, int index) {
      this.currentStep = currentStep;
      this.index = index;
   }

   @Override
   public final Object invoke(Object focusState) {
      if (Boolean.TRUE.equals(focusState)) {
         this.currentStep.setIntValue(this.index + 1);
      }
      return kotlin.Unit.INSTANCE;
   }
}
