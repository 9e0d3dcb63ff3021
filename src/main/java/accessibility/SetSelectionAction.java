package accessibility;

import accessibility.arguments.CommandArguments;

/**
 * Argument type for the set selection action.
 */
public abstract class SetSelectionAction extends CommandArguments {
}
