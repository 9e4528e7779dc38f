/*
 * Value holder pairing a label name with its background color.
 */
package anim

data class LabelStyle(val name: String, val backgroundColor: Int)
