// Stand-in for Compose runtime's SnapshotStateObserver.ObservedScopeMap: g holds the changed
// values to hand to a_3.
package o0;

import kotlin.jvm.functions.Function1;

public class t_2 {
    public j.d0_2 g;
    public Function1 a_3;
}
