package accessibility.arguments;

/**
 * Stand-in for androidx.core AccessibilityViewCommand.CommandArguments, the base of the
 * accessibility action argument types; it keeps the name those files extend.
 */
public abstract class ProxyUtils {
}
