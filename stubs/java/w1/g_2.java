// Stand-in for Compose UI's semantics Role.
package w1;

public class g_2 {
    public final int a;

    public g_2(int value) {
        this.a = value;
    }
}
