/*
 * Describes one shortcut button, with an optional map of extra string flags.
 */
package app.config

data class ShortcutItem(
    val imageUrl: String,
    val buttonText: String,
    val timeLimit: Int,
    val target: String,
    val launchMode: String,
    val extraFlags: Map<String, String>? = null
)
