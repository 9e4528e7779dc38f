/*
 * Lists the recall scenes. label is the constant's declared name, so Active yields "Active".
 */
package CyteBex

/**
 * Recall scenes; [label] is the name the remote config lists in a style's scenes.
 */
enum class StateKey {
    Unknown, Idle, Closed, Booting, Pending, Active, Locked, Opened, Ready, Empty, Paused;

    val label: String get() = name
}
