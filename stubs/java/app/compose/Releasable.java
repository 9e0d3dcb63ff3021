// Stand-in for the Compose runtime's ReusableComposeNode release hook.
package app.compose;

public interface Releasable {
    void release();
}
