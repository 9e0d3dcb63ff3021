package accessibility;

import accessibility.arguments.ProxyUtils;

/**
 * Argument type for the set text action.
 */
public abstract class SetTextAction extends ProxyUtils {
}
