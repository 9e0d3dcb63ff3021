// Stand-in for the Compose runtime's CompositionLocal key.
package app.compose;

public class CompositionKey {
}
