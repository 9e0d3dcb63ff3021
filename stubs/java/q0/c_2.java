// Stand-in for Compose UI's Alignment.Vertical under its obfuscated name.
package q0;

public class c_2 {
    public final String name;

    public c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
