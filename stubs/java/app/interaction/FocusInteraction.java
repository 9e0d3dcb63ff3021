// Stand-in for a foundation interaction (focus) held in an interaction source.
package app.interaction;

public class FocusInteraction {
}
