// Stand-in for foundation's lazy/animation spec that builds a value for its holder.
package foundation;

public interface ValueFactory {
    Object create(ValueHolder holder, Object value);
}
