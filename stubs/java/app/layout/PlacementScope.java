// Stand-in for Compose UI's Placeable.PlacementScope; nothing is laid out, positions are kept.
package app.layout;

public class PlacementScope {
    public float density = 1f;

    public int roundToPx(Object dp) {
        return Math.round(((Number) dp).floatValue() * density);
    }

    public static void place(PlacementScope scope, Placeable placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
    }

    public static void placeRelative(PlacementScope scope, Placeable placeable, int x, int y) {
        place(scope, placeable, x, y);
    }
}
