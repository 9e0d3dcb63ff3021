/*
 * The four tones a status label can take, which TvPairingContent maps from load states.
 */
package app.settings;

public enum TvStatusTone {
    Off,
    Wait,
    On,
    Error,
}
