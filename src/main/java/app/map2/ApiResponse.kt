/*
 * Holds a response's code, message and one page of results; every field may be null.
 */
package app.map2

data class ApiResponse(
    val code: Int?,
    val msg: String?,
    var data: PageResult?
)
