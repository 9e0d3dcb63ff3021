// Stand-in for Compose UI's materializeModifier (Composer.materialize), painterResource and
// stringResource.
package ui;

public final class UiFunctions {
    /** composer.materialize(modifier): there are no composed modifiers here, so it is returned as is. */
    public static Modifier materialize(app.compose.Composer composer, Modifier modifier) {
        return modifier;
    }

    /** painterResource(id). */
    public static app.paint.Painter painter(int resId, app.compose.Composer composer) {
        return new app.paint.Painter(resId);
    }

    /** stringResource(id). */
    public static String stringResource(int id, app.compose.Composer composer) {
        return composer.context().getResources().getString(id);
    }
}
