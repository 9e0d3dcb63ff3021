package accessibility;

import app.util.ProxyUtils;

/**
 * Argument type for the set text action.
 */
public abstract class SetTextAction extends ProxyUtils {
}
