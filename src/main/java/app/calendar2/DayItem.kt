/*
 * Holds one calendar day's index, its display text and its mutable display state.
 */
package app.calendar2

data class DayItem(var index: Int, var day: String, var state: Int)
