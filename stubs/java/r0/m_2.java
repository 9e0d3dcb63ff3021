// Stand-in for Compose UI's autofill ContentType (its platform autofill hints).
package r0;

public class m_2 {
    public final String[] hints;

    public m_2(String... hints) {
        this.hints = hints;
    }
}
