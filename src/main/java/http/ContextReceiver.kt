/*
 * Gathers params for one named API; toCall merges them into the client's base params and builds
 * the call.
 */
package http

import app.http.ApiCall
import app.params.PureRequestClient

/** A request of the app's plain HTTP API ([PureRequestClient]): its base params and the ones given. */
class ContextReceiver private constructor(private val api: String) {
    /**
     * Keeps the order in which params were given; setting a key again replaces its value in place.
     */
    private val params = LinkedHashMap<String, Any>()

    fun param(key: String, value: Any): ContextReceiver = apply { params[key] = value }

    fun toCall(): ApiCall = PureRequestClient.buildRequest(api, PureRequestClient.buildBaseParams(params))

    companion object {
        fun createSignature(api: String): ContextReceiver = ContextReceiver(api)
    }
}
