/*
 * Names the two toast lengths, short and long.
 */
package display

enum class ToastDuration { SHORT, LONG }
