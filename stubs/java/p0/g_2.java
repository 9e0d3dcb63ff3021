// Stand-in for Compose tooling's SourceLocation: the line read from a group's source information.
package p0;

public class g_2 {
    public final int a;

    public g_2(int lineNumber) {
        this.a = lineNumber;
    }
}
