// Stand-in for Compose UI's Alignment.Horizontal under its obfuscated name.
package q0;

public class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
