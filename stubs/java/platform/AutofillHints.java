// Stand-in for Compose UI's materializeModifier and painterResource as ListMapper names them.
package platform;

public final class AutofillHints {
    /** composer.materialize(modifier): there are no composed modifiers here, so it is returned as is. */
    public static ui.Modifier materialize(app.compose.Composer composer, ui.Modifier modifier) {
        return modifier;
    }

    /** painterResource(id). */
    public static app.paint.Painter painter(int resId, app.compose.Composer composer) {
        return new app.paint.Painter(resId);
    }
}
