// Stand-in for the Compose runtime's RecomposeScopeImpl: keeps the re-run lambda given to it. The
// renderer recomposes the whole tree, so the lambda is only stored.
package app.compose;

public class z1_2 {
    public Object d;
}
