package accessibility;

import accessibility.arguments.CommandArguments;

/**
 * Argument type for the previous and next at movement granularity actions.
 */
public abstract class TextNavigationAction extends CommandArguments {
}
