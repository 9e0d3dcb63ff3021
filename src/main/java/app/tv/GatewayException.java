package app.tv;

/**
 * HttpErrorException under the name ImportSubscription catches; status equals code.
 */
public final class GatewayException extends HttpErrorException {
    public final int status;
    
    public GatewayException(int status, @org.jetbrains.annotations.NotNull()
    java.lang.String body) {
        super(status, body);
        this.status = status;
    }
}
