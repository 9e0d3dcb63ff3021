package app.state;

/**
 * Whether the screen is shown: set true on ON_START and false on ON_STOP by LifecycleEventHandler.
 */
public final class Visibility {
   public boolean visible;
}
