// Stand-in for the Compose runtime's Composer.Companion (holder of the Empty marker).
package app.compose;

public final class ComposerCompanion {
    public static final ComposerCompanion INSTANCE = new ComposerCompanion();
}
