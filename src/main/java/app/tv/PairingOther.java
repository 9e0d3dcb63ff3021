package app.tv;

/**
 * Pairing poll for a session the server no longer offers: unknown (404), expired or consumed.
 */
public final class PairingOther implements app.tv.PairingStatus {
    @org.jetbrains.annotations.NotNull()
    public static final app.tv.PairingOther INSTANCE = new app.tv.PairingOther();
    
    private PairingOther() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "Expired";
    }
}
