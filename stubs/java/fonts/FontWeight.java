// Stand-in for Compose text's FontWeight companion as ListMapper names it (bold = 700).
package fonts;

public class FontWeight extends font.FontWeight {
    public static final FontWeight bold = new FontWeight(700);

    public FontWeight(int weight) {
        super(weight);
    }
}
