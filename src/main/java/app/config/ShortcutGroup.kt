/*
 * Holds a group id and a nullable list of nullable shortcut items.
 */
package app.config

data class ShortcutGroup(
    val groupId: Int,
    val shortcuts: List<ShortcutItem?>?
)
