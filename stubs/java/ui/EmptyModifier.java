// Stand-in for Compose UI's empty Modifier (the Modifier companion).
package ui;

public class EmptyModifier extends Modifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    protected EmptyModifier() {
        super(null, null);
    }
}
