/*
 * The builder is changed in place and all of its text returned, so a reused builder still holds
 * earlier parts.
 */
package web.shell;

import strings.StringDecoder;

/** Builds a key from a value and the hidden text that follows it (not decoded: see strings.StringDecoder). */
public final class AdKeyBuilder {

    public static String build(StringBuilder builder, Object value, String data, String key) {
        return builder.append(value).append(StringDecoder.decode(data, key)).toString();
    }
}
