package accessibility;

import accessibility.arguments.ProxyUtils;

/** Argument type for the move window action. */
public abstract class MoveWindowAction extends ProxyUtils {
}
