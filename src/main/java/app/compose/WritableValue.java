package app.compose;

/**
 * A StateHolder whose value can also be replaced through setValue.
 */
public interface WritableValue extends StateHolder {
    void setValue(Object value);
}
