// Stand-in for a foundation draw modifier node (invalidated on change).
package node;

public class DrawModifierNode {
}
