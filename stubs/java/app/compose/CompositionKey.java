// Stand-in for the Compose runtime's CompositionLocal key.
package app.compose;

public class CompositionKey {
    public final String name;

    public CompositionKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
