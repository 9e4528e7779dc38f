/*
 * Collects responses, parses each payload as a payment policy reply and, when it has content,
 * decrypts and logs it, then writes the coin balance and the remaining wallet items into
 * WalletManager's shared state before calling onSuccess; empty or null content leaves that state
 * untouched and calls onFailed.
 */
package app.wallet

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.Response
import strings.StringDecoder
import app.params.RequestSigner
import app.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

class PolicyResponseCollector(private val callback: WalletCallback?) : FlowCollector<Response.CommonResponse> {

    suspend fun handleResponse(response: Response.CommonResponse) {
        // A malformed payload makes parseFrom throw, so no callback is called.
        val getPaymentPolicyResp = GetPaymentPolicy.GetPaymentPolicyResp.parseFrom(response.data.value.toByteArray())
        if (!getPaymentPolicyResp.content.isNullOrEmpty()) {
            val content = RequestSigner.decryptValue(getPaymentPolicyResp.content)
            Logger.log(StringDecoder.decode("", "") + content)

            val walletInfo = coinResultFromJson(content)
            // If the JSON yields no result, the balance becomes 0 while walletItems becomes null.
            WalletManager.balanceFlow.value = walletInfo?.coin ?: 0

            // Keep only items with something remaining, in sorted order
            WalletManager.walletItems = walletInfo?.items
                ?.filter { (it?.remain ?: 0) > 0 }
                ?.sortedWith(SortKeyComparator())

            callback?.onSuccess()
        } else {
            callback?.onFailed()
        }
    }

    override suspend fun emit(value: Response.CommonResponse) {
        handleResponse(value)
    }
}
