// Stand-in for the Compose runtime's Composer companion: a is the Empty marker that I() returns
// for a slot that holds nothing yet.
package a0;

public final class m_2 {
    public static final g_2 a = new g_2();
}
