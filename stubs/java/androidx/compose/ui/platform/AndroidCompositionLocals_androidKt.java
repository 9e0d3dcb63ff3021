// Stand-in for Compose UI's Android composition locals: the key of LocalResources (the
// renderer answers it with the Context's resources).
package androidx.compose.ui.platform;

public final class AndroidCompositionLocals_androidKt {
    public static final Object LocalResources = new Object() {
        @Override
        public String toString() {
            return "LocalResources";
        }
    };
}
