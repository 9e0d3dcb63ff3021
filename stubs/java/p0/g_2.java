// Stand-in for Compose tooling's SourceLocation.
package p0;

public class g_2 {
    public g_2(int lineNumber) {
    }
}
