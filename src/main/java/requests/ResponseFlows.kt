/*
 * Builds the request's ApiCall and turns it into a Flow of the given type.
 */
package requests

import app.http.TypeReference
import http.ContextReceiver
import kotlinx.coroutines.flow.Flow

object ResponseFlows {
    fun <T> asFlow(request: ContextReceiver, type: TypeReference<T>): Flow<T> = request.toCall().toFlow(type)
}
