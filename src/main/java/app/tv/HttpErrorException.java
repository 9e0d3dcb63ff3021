package app.tv;

import java.io.IOException;

/**
 * Non-2xx reply of the subscription gateway: the HTTP status and the error body ("" when the
 * server sent none). GatewayException is the same error; its status is this code.
 */
public class HttpErrorException extends IOException {
    public final int code;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String body;
    
    public HttpErrorException(int code, @org.jetbrains.annotations.NotNull()
    java.lang.String body) {
        super("HTTP " + code);
        this.code = code;
        this.body = body;
    }
}
