/*
 * Holds an option's title and icon; equality compares both fields.
 */
package app.options

data class OptionItem(
	val optTitle: String,
	val optIcon: Int
)
