/*
 * Wraps a key string so that keys compare and hash by that value.
 */
package app.wallet

data class ChannelKey(val key: String)
