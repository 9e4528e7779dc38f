/*
 * Sends the given text to a logger under a tag produced by StringDecoder.decode.
 */
package app.json

import app.logging.Logger
import strings.StringDecoder

fun writeContent(content: String) {
    Logger.LogFactory.tag(StringDecoder.decode("", "")).log(
        content
    )
}
