// Stand-in for Compose UI's autofill FillableData (a = the platform AutofillValue).
package r0;

public class e_2 {
    public final android.view.autofill.AutofillValue a;

    public e_2(android.view.autofill.AutofillValue value) {
        this.a = value;
    }
}
