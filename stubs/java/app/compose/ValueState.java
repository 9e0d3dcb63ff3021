// Stand-in for the Compose runtime's State as DynamicValueHolder reads it.
package app.compose;

public interface ValueState extends StateHolder {
    @Override
    Object getValue();
}
