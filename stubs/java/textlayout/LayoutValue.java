// Stand-in for a Compose text layout value type (only hashed by its callers).
package textlayout;

public class LayoutValue {
}
