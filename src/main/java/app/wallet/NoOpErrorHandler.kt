/*
 * Error handler with the flow-catch signature that ignores the error and emits nothing.
 */
package app.wallet

import androidx.core.app.proto.Response
import kotlinx.coroutines.flow.FlowCollector

suspend fun noOpErrorHandler(flowCollector: FlowCollector<Response.CommonResponse>, e: Throwable) {
}
