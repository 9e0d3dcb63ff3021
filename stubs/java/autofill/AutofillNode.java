// Stand-in for Compose UI's autofill node entry.
package autofill;

public class AutofillNode {
    public AutofillNode(android.view.ViewStructure structure) {
    }
}
