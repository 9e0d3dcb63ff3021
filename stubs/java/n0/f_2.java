// Stand-in for foundation's lazy/animation spec that builds a value for its holder.
package n0;

public interface f_2 {
    Object b(b_2 holder, Object value);
}
