/*
 * Holds a numeric status code, a message and optional TextContent data.
 */
package app.wallet

data class ApiResponse(
    val code: Int,
    val message: String,
    val data: TextContent?
)
