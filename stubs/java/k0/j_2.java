// Stand-in for the Compose runtime's rememberComposableLambda (d): wraps the body as a k0.e_2.
package k0;

public final class j_2 {
    public static e_2 d(int key, Object body, app.compose.Composer composer) {
        return new e_2(key, body);
    }
}
