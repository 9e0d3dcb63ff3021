// Stand-in for Compose UI's Modifier companion (the empty modifier) under its obfuscated name.
package q0;

public class h_2 extends k_2 {
    public static final h_2 a = new h_2();

    protected h_2() {
        super(null, null);
    }
}
