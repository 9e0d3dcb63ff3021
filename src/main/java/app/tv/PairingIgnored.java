package app.tv;

/**
 * Pairing poll whose status is pending, missing or not known; polling goes on.
 */
public final class PairingIgnored implements app.tv.PairingStatus {
    @org.jetbrains.annotations.NotNull()
    public static final app.tv.PairingIgnored INSTANCE = new app.tv.PairingIgnored();
    
    private PairingIgnored() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "Pending";
    }
}
