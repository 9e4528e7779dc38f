package app.config

data class ShortcutGroup(
    val groupId: Int,
    val shortcutList: List<ShortcutItem>?
)
