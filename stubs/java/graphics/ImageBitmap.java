// Stand-in for Compose graphics' ImageBitmap.
package graphics;

public class ImageBitmap {
}
