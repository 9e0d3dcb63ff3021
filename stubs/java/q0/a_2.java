// Stand-in for Compose UI's Alignment (and its companion's constants) under the obfuscated name:
// m = CenterVertically, l = Top, o = Start, p = CenterHorizontally, g = TopStart, j = Center.
package q0;

public class a_2 {
    public static final c_2 m = new c_2("CenterVertically");
    public static final c_2 l = new c_2("Top");
    public static final b_2 o = new b_2("Start");
    public static final b_2 p = new b_2("CenterHorizontally");
    public static final a_2 g = new a_2("TopStart");
    public static final a_2 j = new a_2("Center");

    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
