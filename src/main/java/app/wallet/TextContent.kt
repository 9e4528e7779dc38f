/*
 * Wraps one content string, used as ApiResponse's optional data.
 */
package app.wallet

data class TextContent(
    val content: String
)
