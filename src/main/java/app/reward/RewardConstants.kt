/*
 * Holds one shared tag string, decoded once when the object first initializes.
 */
package app.reward

import strings.Strings.StringDecoder

object RewardConstants {
    @JvmField
    val TAG: String = StringDecoder("", "")
}
