// Stand-in for androidx.tracing's TraceApi29: a() = Trace.isEnabled().
package n3;

public final class a_2 {
    public static boolean a() {
        return android.os.Trace.isEnabled();
    }
}
