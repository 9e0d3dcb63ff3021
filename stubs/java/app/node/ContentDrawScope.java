// Stand-in for Compose UI's ContentDrawScope (drawWithCache target); nothing is drawn.
package app.node;

public class ContentDrawScope {
    public app.draw.DrawScope drawScope = new app.draw.DrawScope();

    public void drawContent() {
    }

    public Object getLayoutDirection() {
        return "Ltr";
    }
}
