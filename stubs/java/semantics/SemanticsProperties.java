// Stand-in for Compose UI's SemanticsProperties keys.
package semantics;

/**
 * Each key holds only a name, with no value type or merge policy as Compose UI's keys carry.
 */
public final class SemanticsProperties {
    public static final SemanticsPropertyKey ContentDescription = new SemanticsPropertyKey("ContentDescription");
    public static final SemanticsPropertyKey Disabled = new SemanticsPropertyKey("Disabled");
    public static final SemanticsPropertyKey Focused = new SemanticsPropertyKey("Focused");
    public static final SemanticsPropertyKey IsSensitiveData = new SemanticsPropertyKey("IsSensitiveData");
    public static final SemanticsPropertyKey ContentType = new SemanticsPropertyKey("ContentType");
    public static final SemanticsPropertyKey ContentDataType = new SemanticsPropertyKey("ContentDataType");
    public static final SemanticsPropertyKey FillableData = new SemanticsPropertyKey("FillableData");
    public static final SemanticsPropertyKey Role = new SemanticsPropertyKey("Role");
    public static final SemanticsPropertyKey Text = new SemanticsPropertyKey("Text");
    public static final SemanticsPropertyKey EditableText = new SemanticsPropertyKey("EditableText");
    public static final SemanticsPropertyKey Selected = new SemanticsPropertyKey("Selected");
    public static final SemanticsPropertyKey ToggleableState = new SemanticsPropertyKey("ToggleableState");
    public static final SemanticsPropertyKey Password = new SemanticsPropertyKey("Password");
    public static final SemanticsPropertyKey MaxTextLength = new SemanticsPropertyKey("MaxTextLength");
}
