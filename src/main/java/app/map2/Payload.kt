/*
 * Closed set of three payload kinds, each labelled by a decoded name.
 */
package app.map2

import strings.StringDecoder

sealed class Payload(val name: String) {
    object Section : Payload(StringDecoder.decode("", ""))
    object Group   : Payload(StringDecoder.decode("", ""))
    object Empty   : Payload(StringDecoder.decode("", ""))
}
