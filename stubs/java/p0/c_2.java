// Stand-in for a Compose UI owner type that SwitchAction's kind-6 constructor accepts (unused).
package p0;

public class c_2 {
}
