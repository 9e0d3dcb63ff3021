// Stand-in for Compose UI's autofill ContentType (its platform autofill hints); Password is the
// companion's ContentType.Password.
package autofill;

public class ContentType {
    public static final ContentType Password = new ContentType(android.view.View.AUTOFILL_HINT_PASSWORD);

    public final String[] hints;

    public ContentType(String... hints) {
        this.hints = hints;
    }
}
