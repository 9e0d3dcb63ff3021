package app.consent;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the one-shot request that CallbackLambda kind 5 makes (a FocusRequester's
 * requestFocus in the library): request(holder) runs the action the holder was made with.
 */
public final class ConsentHolder {
    public final Function0<?> action;

    public ConsentHolder(Function0<?> action) {
        this.action = action;
    }

    public static void request(ConsentHolder holder) {
        holder.action.invoke();
    }
}
