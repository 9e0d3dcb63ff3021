/*
 * Zero-argument callback whose path is fixed by the kind passed to the constructor. The
 * refreshState kinds hand over the context and both state holders. The other path fills listState
 * from SubscriptionImporter.loadSubscriptions and then writes TvScreen.Home into homeState.
 * Nothing is cached between calls, so every invoke reads the context and writes the states anew.
 */
package app.settings;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 5 all call refreshState with the same arguments. Any other kind reloads the list from
 * context and then sets homeState to TvScreen.Home.
 */
public final class ResetScreenAction implements Function0 {
    /**
     * Selects the branch in invoke; it is set once at construction and never changes afterwards.
     */
    public final int kind;
    public final Context context;
    /**
     * Receives the loaded subscription list on the default path.
     */
    public final MutableState listState;
    /**
     * Receives TvScreen.Home on the default path, written only after listState.
     */
    public final MutableState homeState;

    public ResetScreenAction(Context context, MutableState listState, MutableState homeState, int kind) {
        this.kind = kind;
        this.context = context;
        this.listState = listState;
        this.homeState = homeState;
    }

    /**
     * Always returns Unit.INSTANCE, as Function0 needs an Object result; the outcome is seen only
     * through the two state holders and whatever refreshState does with them.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MutableState listState = this.listState;
                    MutableState homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 1:
                {
                    MutableState listState = this.listState;
                    MutableState homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 2:
                {
                    MutableState listState = this.listState;
                    MutableState homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 3:
                {
                    MutableState listState = this.listState;
                    MutableState homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 4:
                {
                    MutableState listState = this.listState;
                    MutableState homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 5:
                {
                    MutableState listState = this.listState;
                    MutableState homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            default:
                {
                    // The list is loaded and stored before the screen switches to Home, so by the
                    // time homeState changes, listState already holds the new list.
                    List items = app.tv.SubscriptionImporter.loadSubscriptions(context);
                    this.listState.setValue(items);
                    TvScreen home = TvScreen.Home;
                    this.homeState.setValue(home);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
