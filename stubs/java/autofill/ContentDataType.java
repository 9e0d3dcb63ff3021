// Stand-in for Compose UI's autofill ContentDataType (dataType = the platform AUTOFILL_TYPE_*).
package autofill;

public class ContentDataType {
    public int dataType;
}
