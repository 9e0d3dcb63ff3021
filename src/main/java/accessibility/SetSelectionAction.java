package accessibility;

import accessibility.arguments.ProxyUtils;

/**
 * Argument type for the set selection action.
 */
public abstract class SetSelectionAction extends ProxyUtils {
}
