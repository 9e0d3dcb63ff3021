/*
 * A stateless PairingResult exposed as one shared INSTANCE, so every rate-limited outcome is the
 * same object; its toString gives "RateLimited".
 */
package app.tv;

/**
 * Pairing create answered 429.
 */
public final class PairingRateLimited implements app.tv.PairingResult {
    @org.jetbrains.annotations.NotNull()
    public static final app.tv.PairingRateLimited INSTANCE = new app.tv.PairingRateLimited();
    
    /**
     * The constructor is private, so INSTANCE stays the only object of this class.
     */
    private PairingRateLimited() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "RateLimited";
    }
}
