/*
 * Pairs a reassignable name with a fixed count, with data-class equality and copying.
 */
package app.config2

data class SelectionItem(var name: String, val count: Int)
