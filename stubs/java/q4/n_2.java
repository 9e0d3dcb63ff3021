// Stands in for kotlin.text.Regex under its shrunk name: d is the native Pattern, a(input,
// transform) is replace(input, transform).
package q4;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class n_2 {
    public final Regex regex;
    public final Object d;

    public n_2(String pattern) {
        this(new Regex(pattern));
    }

    public n_2(String pattern, int flags) {
        this(new Regex(Pattern.compile(pattern, flags)));
    }

    private n_2(Regex regex) {
        this.regex = regex;
        this.d = regex.toPattern();
    }

    public String a(CharSequence input, Function1 transform) {
        return regex.replace(input, transform);
    }
}
