// Stand-in for the Compose runtime's State as another obfuscated name reads it.
package app.compose;

public interface s1_2 extends StateHolder {
    @Override
    Object getValue();
}
