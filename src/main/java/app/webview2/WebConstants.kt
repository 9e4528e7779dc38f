/*
 * Holds shared WebView constants: three distinct integer mode codes and seven string keys, each
 * key set once by StringDecoder.decode when the object initializes.
 */
package app.webview2

import strings.StringDecoder

object WebConstants {
    const val MODE_SINGLE = 0
    const val MODE_MULTI = 1
    const val MODE_CAMERA = 2

    val KEY_PARAM_ONE = StringDecoder.decode("", "")
    val KEY_PARAM_TWO = StringDecoder.decode("", "")
    val KEY_PARAM_THREE = StringDecoder.decode("", "")
    val KEY_PARAM_FOUR = StringDecoder.decode("", "")
    val KEY_PARAM_FIVE = StringDecoder.decode("", "")
    val KEY_PARAM_SIX = StringDecoder.decode("", "")
    val KEY_PARAM_SEVEN = StringDecoder.decode("", "")
}
