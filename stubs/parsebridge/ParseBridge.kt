/*
 * Stand-in for the private "gather" library (parsebridge, not served by any registry), which reads the bid price,
 * request id and creative of a loaded ad out of the ad network SDK's objects. The stand-in SDKs hold nothing of
 * the kind, so nothing is gathered.
 */
package parsebridge

object ParseBridge {
    @JvmStatic fun gather(any: Any?): Map<*, *>? = null
    @JvmStatic fun gatherTTValue(any: Any?): Map<*, *>? = null
    @JvmStatic fun getRequestId(any: Any?): String? = null
    /** The network id and the network's own ad object behind a TopOn ad. */
    @JvmStatic fun getRealAdFromTopon(adInfo: Any?): Pair<Int, Any?>? = null
}
