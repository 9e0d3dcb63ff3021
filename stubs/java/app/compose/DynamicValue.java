// Stand-in for the Compose runtime's ValueHolder read through a scope (CompositionLocal value holder).
package app.compose;

public interface DynamicValue {
    Object read(ReadScope scope);
}
