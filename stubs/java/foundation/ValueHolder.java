// Stand-in for foundation's holder whose factory turns its value into a result.
package foundation;

public class ValueHolder {
    public ValueFactory factory;
    public Object value;
}
