// Stand-in for the Compose runtime's DisposableEffectScope.
package app.compose;

public class DisposableEffectScope {
}
