// Stand-in for Compose tooling's SourceInformation parsed from a group's descriptor.
package p0;

import java.util.List;

public class l_2 {
    public final boolean a;
    public final String b;
    public final String c;
    public final List<i_2> d;
    public final String e;
    public final List<g_2> f;

    public l_2(boolean isCall, String contextType, String name, List<i_2> parameters, String packageHash, List<g_2> locations) {
        this.a = isCall;
        this.b = contextType;
        this.c = name;
        this.d = parameters;
        this.e = packageHash;
        this.f = locations;
    }
}
