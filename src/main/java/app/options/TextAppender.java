/*
 * Appends a fragment's screen name and a decoded string to a caller-supplied StringBuilder and
 * returns the builder's full text.
 */
package app.options;

import strings.Strings.StringDecoder;

import com.ads.mobile.ui.map.MapFragment;

public final class TextAppender {

    /**
     * Changes the builder it is given, so any earlier contents stay in front of the appended text.
     */
    public static String appendInfo(MapFragment fragment, final StringBuilder result, final String key, final String value) {
        result.append(fragment.getScreenName());
        result.append(StringDecoder.decode(key,value));
        return result.toString();
    }

    public static String format(MapFragment fragment, final StringBuilder result, final String key, final String value) {
        return appendInfo(fragment, result, key, value);
    }
}
