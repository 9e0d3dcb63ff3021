package app.signing

import org.json.JSONArray
import org.json.JSONObject

/**
 * The bytes the update-config signature covers: the parsed JSON written without the top-level
 * "sig", object keys sorted by String.compareTo, no whitespace, '"' and '\' escaped, characters
 * below 0x20 as \u00xx, other characters literal, integers in decimal, other numbers as
 * JSONObject.numberToString gives them, arrays in order.
 */
object ConfigCanonicalizer {
    fun appendCanonical(json: JSONObject, out: StringBuilder) {
        appendObject(json, out, skipSig = true)
    }

    private fun appendObject(json: JSONObject, out: StringBuilder, skipSig: Boolean) {
        out.append('{')
        var first = true
        for (key in json.keys().asSequence().sorted()) {
            if (skipSig && key == "sig") continue
            if (!first) out.append(',')
            first = false
            appendString(key, out)
            out.append(':')
            appendValue(json.opt(key), out)
        }
        out.append('}')
    }

    private fun appendValue(value: Any?, out: StringBuilder) {
        when (value) {
            null, JSONObject.NULL -> out.append("null")
            is String -> appendString(value, out)
            is Boolean -> out.append(value)
            is Int, is Long, is Short, is Byte -> out.append(value.toString())
            is Number -> out.append(JSONObject.numberToString(value))
            is JSONObject -> appendObject(value, out, skipSig = false)
            is JSONArray -> {
                out.append('[')
                for (i in 0 until value.length()) {
                    if (i > 0) out.append(',')
                    appendValue(value.opt(i), out)
                }
                out.append(']')
            }
            else -> appendString(value.toString(), out)
        }
    }

    private fun appendString(s: String, out: StringBuilder) {
        out.append('"')
        for (c in s) {
            when {
                c == '"' || c == '\\' -> out.append('\\').append(c)
                c < ' ' -> out.append(String.format("\\u%04x", c.code))
                else -> out.append(c)
            }
        }
        out.append('"')
    }
}
