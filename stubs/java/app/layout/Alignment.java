// Stand-in for Compose UI's Alignment companion instance.
package app.layout;

public final class Alignment {
    public static final Object INSTANCE = q0.a_2.g;
}
