/*
 * Wraps a single non-null flag string in a data class.
 */
package app.wallet

data class FlagHolder(val flag:String)
