// Stand-in for Compose UI's autofill ContentDataType (a = the platform AUTOFILL_TYPE_*).
package r0;

public class c_2 {
    public int a;
}
