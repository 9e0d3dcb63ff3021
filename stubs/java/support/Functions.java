// Stands in for the Kotlin coroutine intrinsic that starts a suspend block with a receiver and a
// completion, without interception (startCoroutineUninterceptedOrReturn).
package support;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class Functions {
    public static Object invokeBlock(Function2 block, Object receiver, Continuation completion) {
        return block.invoke(receiver, completion);
    }
}
