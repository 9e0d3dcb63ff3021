package accessibility;

import app.util.ProxyUtils;

/** Argument type for the set progress action. */
public abstract class SetProgressAction extends ProxyUtils {
}
