// Stand-in for Compose UI's autofill FillableData (a = the platform AutofillValue).
package r0;

public class e_2 {
    public android.view.autofill.AutofillValue a;
}
