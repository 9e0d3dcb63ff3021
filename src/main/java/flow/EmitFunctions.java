/*
 * Exposes the shared emit reference typed as a plain Function3.
 */
package flow;

import kotlin.jvm.functions.Function3;

public abstract class EmitFunctions {

    public static final Function3 EMIT_FUNCTION = EmitFunctionRef.EMIT_REF;
}
