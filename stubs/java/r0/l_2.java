// Stand-in for Compose UI's ContentType companion: b = Password.
package r0;

public final class l_2 {
    public static final m_2 b = new m_2(android.view.View.AUTOFILL_HINT_PASSWORD);
}
