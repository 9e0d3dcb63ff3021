package app.tunnel;

import app.compose.FunctionDispatch;

import d4.k_2;
import kotlin.jvm.internal.Intrinsics;
import q4.n_2;

import java.util.regex.Pattern;

/**
 * Masks identifiers and tokens in each entry before it enters the bounded in-memory log buffer.
 */
public abstract class LogSanitizer {
    public static final k_2 logBuffer = new k_2();
    public static final n_2 UUID_PATTERN = new n_2("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
    /**
     * Group 1 is the URL up to the first "?" or whitespace. Group 2 is any query string up to
     * whitespace.
     */
    public static final n_2 URL_PATTERN = new n_2("(https?://[^\\s?]+)(\\?[^\\s]*)?", 0);
    public static final n_2 JWT_PATTERN = new n_2("eyJ[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+");
    public static final n_2 AUTH_HEADER_PATTERN = new n_2("(Authorization\\s*:\\s*(?:Bearer|SubToken)\\s+)[^\\s]+", 0);
    public static final n_2 SESSION_PATH_PATTERN = new n_2("(/s/)[A-Za-z0-9_-]+");
    public static final n_2 CABINET_PATH_PATTERN = new n_2("(cabinet/)[A-Za-z0-9_-]+");
    public static final n_2 ORDER_RESULT_PATTERN = new n_2("(order-result/)[A-Za-z0-9_-]+");

    public static String redact(String entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        n_2 uuidRegex = UUID_PATTERN;
        uuidRegex.getClass();
        // UUIDs keep their dash layout, so masked text still reads as a UUID.
        String replaceAll = ((Pattern) uuidRegex.d).matcher(entry).replaceAll("********-****-****-****-************");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        n_2 jwtRegex = JWT_PATTERN;
        jwtRegex.getClass();
        // A JWT is matched by the "eyJ" prefix and three dot-separated base64url parts. All three
        // parts become "eyJ***".
        String replaceAll2 = ((Pattern) jwtRegex.d).matcher(replaceAll).replaceAll("eyJ***");
        Intrinsics.checkNotNullExpressionValue(replaceAll2, "replaceAll(...)");
        FunctionDispatch functionDispatch = new FunctionDispatch(13);
        n_2 authRegex = AUTH_HEADER_PATTERN;
        // Replacements run innermost first: auth header, "/s/", "cabinet/", "order-result/", and
        // URLs last. Each pattern sees the output of the one before.
        return URL_PATTERN.a(ORDER_RESULT_PATTERN.a(CABINET_PATH_PATTERN.a(SESSION_PATH_PATTERN.a(authRegex.a(replaceAll2, functionDispatch), new FunctionDispatch(14)), new FunctionDispatch(15)), new FunctionDispatch(16)), new FunctionDispatch(17));
    }

    public static void appendLog(String entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        // Redaction runs before taking the lock, so only the append and trim are serialised.
        String redacted = redact(entry);
        k_2 logger = logBuffer;
        synchronized (logger) {
            logger.addLast(redacted);
            // Keep at most 500 entries, dropping the oldest.
            while (true) {
                k_2 logger2 = logBuffer;
                if (logger2.e <= 500) {
                    return;
                }
                logger2.removeFirst();
            }
        }
    }
}
