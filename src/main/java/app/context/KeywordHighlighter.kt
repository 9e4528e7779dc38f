/*
 * Colors the first match of one or several keywords in a text by adding foreground-color spans to
 * a new SpannableString, and returns the text unstyled when nothing matches.
 */
package app.context

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

object KeywordHighlighter {

    fun highlight(desc: String, key: String, textColor: Int): SpannableString {
        // An empty key skips the search, so the text comes back without spans.
        return if (!TextUtils.isEmpty(key)) {
            SpannableString(desc).apply {
                // indexOf is case-sensitive and finds only the first match: for desc "abcabc" and
                // key "bc", only positions 1 to 3 are colored.
                val start = indexOf(key)
                if (start >= 0) {
                    setSpan(
                        ForegroundColorSpan(textColor),
                        start,
                        start + key.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else SpannableString(desc)
    }

    fun highlightAll(desc: String, keys: List<String>?, textColor: Int): SpannableString {
        return if (keys != null) {
            SpannableString(desc).apply {
                // Each key is searched in the whole original text on its own, so overlapping keys
                // each get their own span.
                for (key in keys) {
                    val start = indexOf(key)
                    if (start >= 0) {
                        setSpan(
                            ForegroundColorSpan(textColor),
                            start,
                            start + key.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        } else SpannableString(desc)
    }
}
