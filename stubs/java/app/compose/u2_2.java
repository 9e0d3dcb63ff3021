// Stand-in for the Compose runtime's State under its obfuscated name.
package app.compose;

public interface u2_2 extends StateHolder {
    @Override
    Object getValue();
}
