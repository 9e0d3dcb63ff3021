// Stand-in for the Compose runtime's Composer.Companion: Empty is the marker that rememberedValue()
// returns for a slot that holds nothing yet.
package app.compose;

public final class ComposerCompanion {
    public static final Object Empty = new Object() {
        @Override
        public String toString() {
            return "Empty";
        }
    };
}
