package app.settings;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 5 all call refreshState with the same arguments. Any other kind reloads the list from
 * context and then sets homeState to TvScreen.Home.
 */
public final class ResetScreenAction implements Function0 {
    public final int kind;
    public final Context context;
    public final a0.e1_2 listState;
    public final a0.e1_2 homeState;

    public ResetScreenAction(Context context, a0.e1_2 listState, a0.e1_2 homeState, int kind) {
        this.kind = kind;
        this.context = context;
        this.listState = listState;
        this.homeState = homeState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    a0.e1_2 listState = this.listState;
                    a0.e1_2 homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 1:
                {
                    a0.e1_2 listState = this.listState;
                    a0.e1_2 homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 2:
                {
                    a0.e1_2 listState = this.listState;
                    a0.e1_2 homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 3:
                {
                    a0.e1_2 listState = this.listState;
                    a0.e1_2 homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 4:
                {
                    a0.e1_2 listState = this.listState;
                    a0.e1_2 homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            case 5:
                {
                    a0.e1_2 listState = this.listState;
                    a0.e1_2 homeState = this.homeState;
                    TvScreensKt.refreshState(context, listState, homeState);
                    break;
                }
            default:
                {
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
