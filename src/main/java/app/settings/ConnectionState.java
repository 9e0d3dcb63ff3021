/*
 * Four connection states, usable by constant name or by ordinal.
 */
package app.settings;

public enum ConnectionState {
   Ok,
   Inactive,
   Suspended,
   Unconfirmed
}
