package accessibility;

import app.util.ProxyUtils;

/**
 * Argument type for the next and previous HTML element actions.
 */
public abstract class HtmlNavigationAction extends ProxyUtils {
}
