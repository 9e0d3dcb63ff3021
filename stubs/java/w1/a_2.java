// Stand-in for Compose UI's AccessibilityAction: the action function b.
package w1;

public class a_2 {
    public Object b;
}
