/*
 * Each constant carries the fixed status that getStatus returns: 2 for a request failure, 3 for a
 * render failure.
 */
package platform.codes

/** Result status reported with an ad failure (1 is success). */
enum class AdErrorCode(private val status: Int) {
    AD_REQUEST_FAILURE(2),
    AD_RENDER_FAILURE(3);

    fun getStatus(): Int = status
}
