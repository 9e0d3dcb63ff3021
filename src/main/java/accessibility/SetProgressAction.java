package accessibility;

import accessibility.arguments.ProxyUtils;

/** Argument type for the set progress action. */
public abstract class SetProgressAction extends ProxyUtils {
}
