package app.consent;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the one-shot request that CallbackLambda kind 5 makes (a FocusRequester's
 * requestFocus in the library): request(holder) runs the holder's action.
 */
public final class ConsentHolder {
    public Function0<?> action;

    public static void request(ConsentHolder holder) {
        holder.action.invoke();
    }
}
