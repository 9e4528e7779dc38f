/*
 * Holds one list row: a drawable resource id, a display name and the last message text.
 */
package ObdaDex

data class ChatSummary(val imageResId: Int, val name: String, val lastMessage: String)
