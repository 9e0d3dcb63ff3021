// Stands in for a Kotlin library check on an int; the library member it names could not be
// identified from its only caller (StringUtils.verifyInts, itself never called), so it checks
// nothing.
package support;

public final class IntChecks {
    public static void check(int value) {
    }
}
