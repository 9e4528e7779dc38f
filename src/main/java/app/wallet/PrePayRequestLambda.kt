/*
 * Sends a signed pre-pay request for one withdraw item. Each response goes to a
 * WithdrawResponseCollector built from the same callback and item.
 */
package app.wallet

import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import app.config.ProtoClassHelper
import app.config.RequestFlows
import app.params.RequestSigner
import strings.StringDecoder
import kotlinx.coroutines.flow.catch

suspend fun prePayRequest(request: PrePay.PrePayReq,
                          withdrawCallback: WalletCallback2?,
                          walletItemData: WithdrawItem) {
    val signedCall = RequestSigner.buildRequest(
        StringDecoder.decode("", ""), request
    )
    val responseType = ProtoClassHelper.typeReference(Response.CommonResponse::class.java)
    // Upstream errors go to a WithdrawErrorHandler for this item, which is invoked with the catch
    // block's collector and the exception.
    RequestFlows.buildFlow(
        "",
        "",
        responseType,
        signedCall,
        responseType
    ).catch { e -> WithdrawErrorHandler(withdrawCallback, walletItemData)(this, e) }
        .collect(WithdrawResponseCollector(withdrawCallback, walletItemData))
}
