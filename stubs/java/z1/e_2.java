// Stand-in for Compose UI text's AnnotatedString under its obfuscated name (d = the text).
package z1;

public class e_2 {
    public final String d;

    public e_2(String text) {
        this.d = text;
    }

    @Override
    public String toString() {
        return d;
    }
}
