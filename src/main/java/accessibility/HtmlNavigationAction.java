package accessibility;

import accessibility.arguments.CommandArguments;

/**
 * Argument type for the next and previous HTML element actions.
 */
public abstract class HtmlNavigationAction extends CommandArguments {
}
