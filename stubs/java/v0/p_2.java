// Stand-in for Compose UI's Modifier.focusRequester (j): adds a ui.Focusable holding the requester.
package v0;

public final class p_2 {
    public static ui.Modifier j(ui.Modifier modifier, n_2 requester) {
        return ui.Focusable.focusRequester(modifier, requester);
    }
}
