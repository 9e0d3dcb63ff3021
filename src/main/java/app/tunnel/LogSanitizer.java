/*
 * Masks identifier-like text in log entries and keeps the newest results in a shared in-memory
 * deque. redact chains its patterns, each working on the previous output: UUIDs, then three-part
 * eyJ tokens, then Authorization headers, the /s/, cabinet/ and order-result/ segments, and
 * finally URLs. appendLog redacts outside the lock, then appends and trims under the deque's
 * monitor.
 */
package app.tunnel;

import app.compose.FunctionDispatch;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class LogSanitizer {
    /**
     * Holds only redacted text, and appendLog reads and trims it under its own monitor.
     */
    public static final ArrayDeque logBuffer = new ArrayDeque();
    public static final Regex UUID_PATTERN = new Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
    public static final Regex URL_PATTERN = new Regex("(https?://[^\\s?]+)(\\?[^\\s]*)?");
    public static final Regex JWT_PATTERN = new Regex("eyJ[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+");
    public static final Regex AUTH_HEADER_PATTERN = new Regex("(Authorization\\s*:\\s*(?:Bearer|SubToken)\\s+)[^\\s]+");
    public static final Regex SESSION_PATH_PATTERN = new Regex("(/s/)[A-Za-z0-9_-]+");
    public static final Regex CABINET_PATH_PATTERN = new Regex("(cabinet/)[A-Za-z0-9_-]+");
    public static final Regex ORDER_RESULT_PATTERN = new Regex("(order-result/)[A-Za-z0-9_-]+");

    public static String redact(String entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        Regex uuidRegex = UUID_PATTERN;
        uuidRegex.getClass();
        // Each 8-4-4-4-12 hex UUID becomes the same fixed mask, with the dashes kept.
        String replaceAll = uuidRegex.toPattern().matcher(entry).replaceAll("********-****-****-****-************");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        Regex jwtRegex = JWT_PATTERN;
        jwtRegex.getClass();
        String replaceAll2 = jwtRegex.toPattern().matcher(replaceAll).replaceAll("eyJ***");
        Intrinsics.checkNotNullExpressionValue(replaceAll2, "replaceAll(...)");
        FunctionDispatch functionDispatch = new FunctionDispatch(13);
        Regex authRegex = AUTH_HEADER_PATTERN;
        // Read inside out: the auth header pattern runs first and the URL pattern last, and each
        // match is replaced by whatever its FunctionDispatch returns.
        return URL_PATTERN.replace(ORDER_RESULT_PATTERN.replace(CABINET_PATH_PATTERN.replace(SESSION_PATH_PATTERN.replace(authRegex.replace(replaceAll2, (Function1) functionDispatch), (Function1) new FunctionDispatch(14)), (Function1) new FunctionDispatch(15)), (Function1) new FunctionDispatch(16)), (Function1) new FunctionDispatch(17));
    }

    public static void appendLog(String entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        String redacted = redact(entry);
        ArrayDeque logger = logBuffer;
        synchronized (logger) {
            logger.addLast(redacted);
            // Keep at most 500 entries, dropping the oldest.
            while (true) {
                ArrayDeque logger2 = logBuffer;
                // A single addLast leaves at most 501 entries, so the loop drops at most one; at
                // 500 entries, adding one makes 501 and the oldest is removed.
                if (logger2.size() <= 500) {
                    return;
                }
                logger2.removeFirst();
            }
        }
    }
}
