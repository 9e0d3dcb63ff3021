// Stand-in for Compose UI's semantics Role.
package w1;

public class g_2 {
}
