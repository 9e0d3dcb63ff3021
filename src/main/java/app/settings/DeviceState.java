package app.settings;

/**
 * State of the tunnel as the home header shows it. Declaration order fixes ordinals.
 */
public enum DeviceState {
   Off,
   Connecting,
   On,
   Blocked
}
