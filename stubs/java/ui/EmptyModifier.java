// Stand-in for Compose UI's empty Modifier (the Modifier companion), as ListMapper names it.
package ui;

public class EmptyModifier extends q0.h_2 {
    public static final EmptyModifier INSTANCE = new EmptyModifier();
}
