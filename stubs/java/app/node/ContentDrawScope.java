// Stand-in for Compose UI's ContentDrawScope (drawWithCache target); nothing is drawn.
package app.node;

public class ContentDrawScope {
    public drawscope.DrawScope drawScope = new drawscope.DrawScope();

    public void drawContent() {
    }

    public Object getLayoutDirection() {
        return "Ltr";
    }
}
