package accessibility;

import accessibility.arguments.CommandArguments;

/** Argument type for the move window action. */
public abstract class MoveWindowAction extends CommandArguments {
}
