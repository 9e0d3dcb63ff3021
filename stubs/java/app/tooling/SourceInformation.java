// Stand-in for Compose tooling's SourceInformation parsed from a group's descriptor.
package app.tooling;

import java.util.List;

public class SourceInformation {
    public SourceInformation(boolean isCall, String contextType, String name, List<Parameter> parameters, String packageHash, List<SourceLocation> locations) {
    }
}
