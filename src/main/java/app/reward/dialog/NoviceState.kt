/*
 * An immutable value holding one flag, novice, with data-class equality and copy.
 */
package app.reward.dialog

data class NoviceState(val novice: Boolean)
