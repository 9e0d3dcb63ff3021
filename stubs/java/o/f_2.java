// Stand-in for foundation's MutableInteractionSource.
package o;

public class f_2 extends app.interaction.Collector {
}
