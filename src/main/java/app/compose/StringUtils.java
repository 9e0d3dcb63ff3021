/*
 * Small static helpers for combining hashes, sizing protobuf varints, building strings, checking
 * ints and closing resources. closeResource chooses how to release an object by its runtime type.
 */
package app.compose;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNothingValueException;
import errors.Failures;
import graphics.Color;
import support.IntChecks;
import textlayout.LayoutValue;

public abstract class StringUtils {
    /**
     * The hash helpers share one pattern: the value's hash plus the running hash, times the
     * multiplier. For example, combineIntHash(5, 7, 31) gives (5 + 7) * 31 = 372.
     */
    public static int combineFloatHash(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int combineIntHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Adds three byte counts to the varint size of value, which is read as unsigned; for example,
     * 300 takes 2 bytes, so (300, 1, 1, 1) gives 5.
     */
    public static int sizeOfUInt32(int value, int first, int second, int third) {
        return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third;
    }

    public static int combineBooleanHash(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int combineLongHash(long value, int hash, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int combineStringHash(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    public static int combineObjectHash(LayoutValue value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    /**
     * Calls Failures.raise and returns a new KotlinNothingValueException, so a caller can write throw
     * createException(message) to end a branch.
     */
    public static KotlinNothingValueException createException(String message) {
        Failures.raise(message);
        return new KotlinNothingValueException();
    }

    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntAndString(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /**
     * The int is placed between the two strings; for example, ("w=", "px", 3) gives "w=3px".
     */
    public static String concatStringInt(String prefix, String suffix, int value) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * The builder is mutated in place, and its full contents are returned, not just the appended
     * part.
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Runs IntChecks.check on all five values in order, so the first failing check stops the rest.
     */
    public static void verifyInts(int first, int second, int third, int fourth, int fifth) {
        IntChecks.check(first);
        IntChecks.check(second);
        IntChecks.check(third);
        IntChecks.check(fourth);
        IntChecks.check(fifth);
    }

    /**
     * Appends the text from Color.format for the value and then the suffix, writing into the
     * caller's builder.
     */
    public static void appendLongAndString(long value, StringBuilder builder, String suffix) {
        builder.append(Color.format(value));
        builder.append(suffix);
    }

    /**
     * Every non-null argument is an AutoCloseable and is closed directly. A null argument matches
     * none of the type tests and ends in IllegalArgumentException.
     */
    public static void closeResource(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
            return;
        }
        if (closeable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) closeable;
            // The common ForkJoinPool is never shut down here; other executors are shut down and
            // awaited in one-day waits until they terminate.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean isTerminated = executorService.isTerminated();
                if (!isTerminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    while (!isTerminated) {
                        try {
                            isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            // The first interrupt escalates to shutdownNow, and waiting then
                            // continues; the interrupt flag is set again once the executor has
                            // terminated.
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else {
            if (!(closeable instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm) closeable).release();
        }
    }

    /**
     * Any non-null value throws ClassCastException, and null returns normally.
     */
    public static void checkIsNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
