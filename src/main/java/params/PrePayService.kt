/*
 * visitId starts a request in GlobalScope, with id as the API name. It swallows any failure and
 * discards the String result, so callers neither wait nor see errors.
 */
package params

import app.config.ProtoClassHelper
import http.ContextReceiver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import requests.ResponseFlows

/** Reports a visit of the given page to the app's plain HTTP API. */
object PrePayService {
    fun visitId(id: String) {
        GlobalScope.launch {
            ResponseFlows.asFlow(ContextReceiver.createSignature(id), ProtoClassHelper.typeOf(String::class.java))
                .catch { }
                .collect { }
        }
    }
}
