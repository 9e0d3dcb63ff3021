// Stand-in for Compose UI's Alignment.Horizontal as ListMapper names it.
package ui;

public class HorizontalAlignment extends q0.b_2 {
    public HorizontalAlignment(String name) {
        super(name);
    }
}
