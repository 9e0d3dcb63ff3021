// Stand-in for foundation-layout's Box: d(alignment) is its measure policy, a(modifier) an empty Box.
package q;

public final class j_2 {
    public static n1.v_2 d(Object alignment) {
        return new n1.v_2(alignment);
    }

    /** Box(modifier) with no content: one layout node, emitted the way the compiled layouts do. */
    public static void a(Object modifier, app.compose.Composer composer, int changed) {
        y_2.emitLeaf(composer, new n1.v_2(q0.a_2.g), modifier);
    }
}
