// Stand-in for Compose UI's SemanticsPropertyKey.
package w1;

public class u_2 {
    public final String name;

    public u_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SemanticsPropertyKey: " + name;
    }
}
