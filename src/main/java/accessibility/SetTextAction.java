package accessibility;

import accessibility.arguments.CommandArguments;

/**
 * Argument type for the set text action.
 */
public abstract class SetTextAction extends CommandArguments {
}
