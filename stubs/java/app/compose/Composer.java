// Stand-in for the Compose runtime's Composer under the real member names ListMapper uses; the
// renderer's composer object is of this class, so it is also an a0.n0_2 and an app.compose.n0_2.
package app.compose;

public class Composer extends n0_2 {
    public ComposerCompanion companion = ComposerCompanion.INSTANCE;
    public long compoundKeyHash;
    public boolean inserting = true;

    public Composer(Renderer renderer) {
        super(renderer);
    }

    @Override
    protected void syncFields() {
        compoundKeyHash = Q;
        inserting = P;
    }

    public boolean shouldExecute(int forced, boolean changed) {
        return K(forced, changed);
    }

    public void skipToGroupEnd() {
        N();
    }

    public CompositionLocals currentLocals() {
        return l();
    }

    public void startReusableNode() {
        S();
    }

    public void createNode(node.NodeFactory factory) {
        k(factory);
    }

    public void useNode() {
        c0();
    }

    public void startReplaceGroup(int key) {
        Q(key);
    }

    public void endGroup(boolean node) {
        p(node);
    }
}
