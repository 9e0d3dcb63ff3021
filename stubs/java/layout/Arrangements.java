// Stand-in for foundation-layout's Arrangement as ListMapper names it (vertical = Arrangement.Top).
package layout;

public final class Arrangements {
    public static final Object vertical = q.f_2.b;
}
