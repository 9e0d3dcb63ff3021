// Stand-in for the Compose runtime's ComposableLambda (ComposableLambdaImpl): wraps a composable
// body (a kotlin Function2, Function3 or Function4 taking the composer and changed flags last) and
// runs it in its own group, so the body's remembered values stay apart from its caller's.
package app.compose;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ComposableLambdaImpl implements Function2, Function3, Function4 {
    public final int key;
    public Object body;

    public ComposableLambdaImpl(int key, Object body) {
        this.key = key;
        this.body = body;
    }

    /** (composer, changed) */
    public void invoke(Composer composer, Integer changed) {
        invoke((Object) composer, (Object) changed);
    }

    /** (a, b, composer, changed) */
    public void invoke(Object a, Object b, Composer composer, int changed) {
        invoke(a, b, (Object) composer, (Object) changed);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Composer) composer).startGroup("L" + key);
        try {
            return ((Function2) body).invoke(composer, changed);
        } finally {
            ((Composer) composer).endGroupOnly();
        }
    }

    @Override
    public Object invoke(Object a, Object composer, Object changed) {
        ((Composer) composer).startGroup("L" + key);
        try {
            return ((Function3) body).invoke(a, composer, changed);
        } finally {
            ((Composer) composer).endGroupOnly();
        }
    }

    @Override
    public Object invoke(Object a, Object b, Object composer, Object changed) {
        ((Composer) composer).startGroup("L" + key);
        try {
            return ((Function4) body).invoke(a, b, composer, changed);
        } finally {
            ((Composer) composer).endGroupOnly();
        }
    }
}
