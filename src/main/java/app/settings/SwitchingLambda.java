/*
 * Composable body that forwards its Composer to one of three composable calls. It casts the four
 * captured objects to the parameter types of the branch that kind selects.
 */
package app.settings;

import app.compose.ComposableLambdaImpl;
import app.compose.Composer;
import app.compose.NodeUpdater;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 for three composable calls, chosen by kind: 0 calls mainScreen, 1 calls
 * SettingsSection, and any other value calls material.MaterialTheme.theme. The four stored objects are cast to the
 * types their branch expects, so a constructor call must pass them in that order for the chosen
 * kind.
 */
public final class SwitchingLambda implements Function2 {
    /**
     * Set once at construction; 0 and 1 pick their own branches, and every other value falls to
     * the theme branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Only kind and the four objects are stored, and nothing is checked here, so a wrong object
     * order shows up as a ClassCastException on the first invoke.
     */
    public SwitchingLambda(Object first, Object second, Object third, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * composerArg must be a Composer and changedArg an Integer. The Integer cast only checks the
     * type, because each branch passes a fixed value through NodeUpdater.updateChangedFlags
     * instead of the incoming flags.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    // All four casts run before mainScreen is called, so a mismatched object fails
                    // before any composition work is done.
                    Function0 first = (Function0) this.first;
                    Function0 second = (Function0) this.second;
                    Function0 third = (Function0) this.third;
                    Function0 fourth = (Function0) this.fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    TvComposables.mainScreen(first, second, third, fourth, composer, NodeUpdater.updateChangedFlags(1));
                    break;
                }
            case 1:
                {
                    // Order for kind 1: title string, item list, modifier, then the selected set.
                    String title = (String) this.first;
                    List items = (List) this.second;
                    ui.Modifier modifier = (ui.Modifier) this.third;
                    Set selected = (Set) this.fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    TvScreensKt.SettingsSection(title, items, modifier, selected, composer, NodeUpdater.updateChangedFlags(1));
                    break;
                }
            default:
                {
                    // Order for the theme branch: color scheme, shapes, typography, then a
                    // ComposableLambdaImpl.
                    material.ColorScheme first = (material.ColorScheme) this.first;
                    material.Shapes second = (material.Shapes) this.second;
                    material.Typography third = (material.Typography) this.third;
                    ComposableLambdaImpl fourth = (ComposableLambdaImpl) this.fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    material.MaterialTheme.theme(first, second, third, fourth, composer, NodeUpdater.updateChangedFlags(3079));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
