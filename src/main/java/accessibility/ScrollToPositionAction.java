package accessibility;

import accessibility.arguments.ProxyUtils;

/**
 * Argument type for the scroll to position action.
 */
public abstract class ScrollToPositionAction extends ProxyUtils {
}
