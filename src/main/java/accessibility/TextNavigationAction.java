package accessibility;

import accessibility.arguments.ProxyUtils;

/**
 * Argument type for the previous and next at movement granularity actions.
 */
public abstract class TextNavigationAction extends ProxyUtils {
}
