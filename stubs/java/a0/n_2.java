// A composable body merged into a0 by R8: (composer, changed) runs ListMapper's body of the same
// kind over the captured value (kind 4 draws a language's icon).
package a0;

public final class n_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Object data;
    public final int kind;

    public n_2(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return new app.compose.ListMapper(data, kind).invoke(composer, changed);
    }
}
