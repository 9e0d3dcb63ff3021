// Stands in for the Kotlin coroutine intrinsic that starts a suspend block with a receiver and a
// completion, without interception (startCoroutineUninterceptedOrReturn, inline-only in the
// library, so Java cannot call it).
package support;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CoroutineIntrinsics {
    public static Object startCoroutineUninterceptedOrReturn(Function2 block, Object receiver, Continuation completion) {
        return block.invoke(receiver, completion);
    }
}
