// Stand-in for the Compose runtime's DisposableEffectResult (a = dispose).
package a0;

public interface g0_2 {
    void a();
}
