/*
 * Reference to FlowCollector.emit as a three-argument function taking the receiver, the value and
 * the continuation. invoke casts the first and last arguments and returns whatever emit returns,
 * which may be the suspension marker.
 */
package flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitFunctionRef extends FunctionReferenceImpl implements Function3 {

    public static final EmitFunctionRef EMIT_REF = new EmitFunctionRef(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public Object invoke(Object obj, Object p1, Object p2) {
        return ((FlowCollector) obj).emit(p1, (Continuation) p2);
    }

    public EmitFunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
