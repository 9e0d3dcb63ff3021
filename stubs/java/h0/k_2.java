// Stand-in for the Compose runtime's source-information reader: d is the text, c the position;
// k(ch) tests the current char, e() the end, n(delims) reads up to a delimiter, m(delims) reads a
// number, j() expects ')', o(msg) fails.
package h0;

public class k_2 {
    public String d = "";
    public int c;

    public boolean k(char ch) {
        return c < d.length() && d.charAt(c) == ch;
    }

    public boolean e() {
        return c >= d.length();
    }

    public String n(String delimiters) {
        int start = c;
        while (c < d.length() && delimiters.indexOf(d.charAt(c)) < 0) {
            c++;
        }
        return d.substring(start, c);
    }

    public int m(String delimiters) {
        String text = n(delimiters).trim();
        try {
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            o("expected a number");
            return 0;
        }
    }

    public void j() {
        if (!k(')')) {
            o("expected ')'");
        }
    }

    public void o(String message) {
        throw new IllegalArgumentException(message + " at " + c + " in \"" + d + "\"");
    }
}
