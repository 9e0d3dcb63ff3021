// Stand-in for ComposeUiNode's companion holder (p1.f_2.a is read before the setters are).
package p1;

public final class f_2 {
    public static final Object a = new f_2();
}
