// Stand-in for the Compose runtime's CompositionLocalAccessorScope (type only).
package app.compose;

public interface ReadScope {
}
