// Stand-in for a foundation interaction (press) held in an interaction source.
package app.interaction;

public class PressInteraction {
}
