// Stand-in for Compose UI's SemanticsPropertyKey.
package semantics;

/**
 * Takes only a name; Compose's key also takes a merge policy.
 */
public class SemanticsPropertyKey {
    public final String name;

    public SemanticsPropertyKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SemanticsPropertyKey: " + name;
    }
}
