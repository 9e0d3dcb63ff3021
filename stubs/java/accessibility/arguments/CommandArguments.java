package accessibility.arguments;

/**
 * Stand-in for androidx.core AccessibilityViewCommand.CommandArguments, the base of the
 * accessibility action argument types.
 */
public abstract class CommandArguments {
}
