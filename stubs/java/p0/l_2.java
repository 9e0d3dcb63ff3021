// Stand-in for Compose tooling's SourceInformation parsed from a group's descriptor.
package p0;

import java.util.List;

public class l_2 {
    public l_2(boolean isCall, String contextType, String name, List<i_2> parameters, String packageHash, List<g_2> locations) {
    }
}
