// Stand-in for Compose UI's autofill node entry wrapping the platform ViewStructure it was filled into.
package r0;

public class n_2 {
    public final android.view.ViewStructure a;

    public n_2(android.view.ViewStructure structure) {
        this.a = structure;
    }
}
