// Stand-in for Compose UI's AccessibilityAction: label a and the action function b.
package w1;

public class a_2 {
    public final String a;
    public final Object b;

    public a_2(String label, Object action) {
        this.a = label;
        this.b = action;
    }
}
