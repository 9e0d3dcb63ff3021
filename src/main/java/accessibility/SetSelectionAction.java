package accessibility;

import app.util.ProxyUtils;

/**
 * Argument type for the set selection action.
 */
public abstract class SetSelectionAction extends ProxyUtils {
}
