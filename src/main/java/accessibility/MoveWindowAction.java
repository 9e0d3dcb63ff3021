package accessibility;

import app.util.ProxyUtils;

/** Argument type for the move window action. */
public abstract class MoveWindowAction extends ProxyUtils {
}
