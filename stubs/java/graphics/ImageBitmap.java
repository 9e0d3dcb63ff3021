// Stand-in for Compose graphics' ImageBitmap, wrapping an android Bitmap.
package graphics;

public class ImageBitmap {
    public final android.graphics.Bitmap bitmap;

    public ImageBitmap(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
