/*
 * Wraps FlowConverter so that an ApiCall and a response TypeReference become a CallFlow.
 */
package app.config

import app.http.FlowConverter
import app.http.CallFlow
import app.http.ApiCall
import app.http.TypeReference

object RequestFlows {
    fun <T : Any> buildFlow(request: ApiCall, type: TypeReference<T>): CallFlow<T> {
        return FlowConverter.toFlow(request, type)
    }

    /**
     * This overload and create ignore data, key and type; only request and responseType reach
     * FlowConverter.
     */
    fun <T : Any> buildFlow(
        data: String,
        key: String,
        type: TypeReference<T>,
        request: ApiCall,
        responseType: TypeReference<T>
    ): CallFlow<T> = buildFlow(request, responseType)

    fun <T : Any> create(
        data: String,
        key: String,
        type: TypeReference<T>,
        request: ApiCall,
        responseType: TypeReference<T>
    ): CallFlow<T> = buildFlow(data, key, type, request, responseType)
}
