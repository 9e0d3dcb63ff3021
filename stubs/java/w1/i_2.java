// Stand-in for Compose UI's SemanticsActions keys under the obfuscated field names ProxyUtils reads.
package w1;

public final class i_2 {
    public static final u_2 b = new u_2("OnClick");
    public static final u_2 c = new u_2("OnLongClick");
    public static final u_2 j = new u_2("SetText");
    public static final u_2 k = new u_2("SetTextSubstitution");
    public static final u_2 u = new u_2("RequestFocus");
}
