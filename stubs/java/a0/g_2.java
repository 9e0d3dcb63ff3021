// Stand-in for the Compose runtime's Composer.Empty marker type.
package a0;

public final class g_2 {
    g_2() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
