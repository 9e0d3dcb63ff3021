// Stand-in for Compose text's FontWeight under its obfuscated name: f = SemiBold (600), h = Bold (700).
package c2;

public class k_2 extends font.FontWeight {
    public static final k_2 f = new k_2(600);
    public static final k_2 h = new k_2(700);

    public k_2(int weight) {
        super(weight);
    }
}
