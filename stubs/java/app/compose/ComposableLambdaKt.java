// Stand-in for the Compose runtime's rememberComposableLambda: wraps the body as a
// ComposableLambdaImpl.
package app.compose;

public final class ComposableLambdaKt {
    public static ComposableLambdaImpl rememberComposableLambda(int key, Object body, Composer composer) {
        return new ComposableLambdaImpl(key, body);
    }
}
