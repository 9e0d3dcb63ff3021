// Stand-in for Compose UI's SemanticsProperties keys under the obfuscated field names ProxyUtils reads.
package w1;

public final class r_2 {
    public static final u_2 a = new u_2("ContentDescription");
    public static final u_2 j = new u_2("Disabled");
    public static final u_2 l = new u_2("Focused");
    public static final u_2 n = new u_2("IsSensitiveData");
    public static final u_2 q = new u_2("ContentType");
    public static final u_2 r = new u_2("ContentDataType");
    public static final u_2 s = new u_2("FillableData");
    public static final u_2 w = new u_2("Role");
    public static final u_2 z = new u_2("Text");
    public static final u_2 D = new u_2("EditableText");
    public static final u_2 F = new u_2("Selected");
    public static final u_2 G = new u_2("ToggleableState");
    public static final u_2 H = new u_2("Password");
    public static final u_2 K = new u_2("MaxTextLength");
}
