// Stand-in for foundation's holder whose factory c turns the value f into a result.
package n0;

public class b_2 {
    public f_2 c;
    public Object f;
}
