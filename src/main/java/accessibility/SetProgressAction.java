package accessibility;

import accessibility.arguments.CommandArguments;

/** Argument type for the set progress action. */
public abstract class SetProgressAction extends CommandArguments {
}
