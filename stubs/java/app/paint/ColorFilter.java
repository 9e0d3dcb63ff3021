// Stand-in for Compose graphics' ColorFilter.
package app.paint;

public class ColorFilter {
}
