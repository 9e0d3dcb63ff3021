package accessibility;

import accessibility.arguments.ProxyUtils;

/**
 * Argument type for the next and previous HTML element actions.
 */
public abstract class HtmlNavigationAction extends ProxyUtils {
}
