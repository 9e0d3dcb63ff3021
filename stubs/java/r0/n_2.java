// Stand-in for Compose UI's autofill node entry.
package r0;

public class n_2 {
    public n_2(android.view.ViewStructure structure) {
    }
}
