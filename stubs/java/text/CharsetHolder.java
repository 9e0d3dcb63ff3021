package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Stand-in for Kotlin's default charset holder: kotlin.text.Charsets.UTF_8. */
public final class CharsetHolder {
    public static final Charset DEFAULT = Charsets.UTF_8;
}
