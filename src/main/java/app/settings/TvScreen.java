/*
 * Names the three top-level TV screens: pairing, home and settings.
 */
package app.settings;

public enum TvScreen {
    Pairing,
    Home,
    Settings,
}
