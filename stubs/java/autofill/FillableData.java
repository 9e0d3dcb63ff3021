// Stand-in for Compose UI's autofill FillableData (autofillValue = the platform AutofillValue).
package autofill;

public class FillableData {
    public android.view.autofill.AutofillValue autofillValue;
}
