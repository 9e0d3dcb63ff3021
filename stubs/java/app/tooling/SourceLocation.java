// Stand-in for Compose tooling's SourceLocation.
package app.tooling;

public class SourceLocation {
    public SourceLocation(int lineNumber) {
    }
}
