// Stand-in for the Compose runtime's source-information reader: text is the descriptor, position
// the read position; isAt(ch) tests the current char, atEnd() the end, readUntil(delims) reads up to
// a delimiter, readNumber(delims) reads a number, expectClose() expects ')', fail(msg) fails.
package app.tooling;

public class SourceInformationReader {
    public String text = "";
    public int position;

    public boolean isAt(char ch) {
        return position < text.length() && text.charAt(position) == ch;
    }

    public boolean atEnd() {
        return position >= text.length();
    }

    public String readUntil(String delimiters) {
        int start = position;
        while (position < text.length() && delimiters.indexOf(text.charAt(position)) < 0) {
            position++;
        }
        return text.substring(start, position);
    }

    public int readNumber(String delimiters) {
        String number = readUntil(delimiters).trim();
        try {
            return number.isEmpty() ? 0 : Integer.parseInt(number);
        } catch (NumberFormatException e) {
            fail("expected a number");
            return 0;
        }
    }

    public void expectClose() {
        if (!isAt(')')) {
            fail("expected ')'");
        }
    }

    public void fail(String message) {
        throw new IllegalArgumentException(message + " at " + position + " in \"" + text + "\"");
    }
}
