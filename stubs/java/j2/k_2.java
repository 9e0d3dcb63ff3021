// Stand-in for Compose text's TextAlign under its obfuscated name (3 = Center).
package j2;

public class k_2 extends textstyle.Radius {
    public k_2(int value) {
        super(value);
    }
}
