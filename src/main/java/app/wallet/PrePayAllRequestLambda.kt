/*
 * Sends a signed pre-pay-all request and reports the outcome to the optional listener. The request
 * is signed under a decoded name and wrapped in a flow typed for CommonResponse. Each response
 * then goes to PrePayAllResponseCollector.
 */
package app.wallet

import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import app.config.ProtoClassHelper
import app.config.RequestFlows
import app.params.RequestSigner
import strings.StringDecoder
import kotlinx.coroutines.flow.catch

suspend fun prePayAllRequest(request: PrePayAll.PrePayAllReq,
                             withdrawCallback: WithdrawErrorListener?) {
    val signedCall = RequestSigner.buildRequest(
        StringDecoder.decode("", ""), request
    )
    val responseType = ProtoClassHelper.typeReference(Response.CommonResponse::class.java)
    // catch only sees errors from upstream, so a failure inside the collector still propagates.
    // The exception is dropped and reported as a plain FAILED.
    RequestFlows.buildFlow(
        "",
        "",
        responseType,
        signedCall,
        responseType
    ).catch { e -> prePayAllErrorHandler(withdrawCallback) }
        .collect(PrePayAllResponseCollector(withdrawCallback))
}
