// Stand-in for Compose UI's Density (the scale factor the callers read).
package app.unit;

public class Density {
    public int scale;
}
