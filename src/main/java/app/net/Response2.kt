/*
 * Response record with an integer code, message text and an optional Timestamp payload.
 */
package app.net

data class Response2(
    val code: Int,
    val msg: String,
    val data: Timestamp?
)
