// Stand-in for the Compose runtime's Composer as ProxyUtils.kt names it; the composer is a0.n0_2.
package app.compose;

public class n0_2 extends a0.n0_2 {
    protected n0_2(Renderer renderer) {
        super(renderer);
    }
}
