// Stand-in for Compose graphics' ImageBitmap under its obfuscated name.
package x0;

public class e_2 extends graphics.ImageBitmap {
}
