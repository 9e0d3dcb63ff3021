// Stand-in for Compose UI's AccessibilityAction: its action function.
package semantics;

public class AccessibilityAction {
    public Object action;
}
