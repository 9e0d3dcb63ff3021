package accessibility;

import accessibility.arguments.CommandArguments;

/**
 * Argument type for the scroll to position action.
 */
public abstract class ScrollToPositionAction extends CommandArguments {
}
