/*
 * Handles each pre-pay-all response. Codes 200 and 600076 count as success: the ad count is
 * incremented and persisted, the user's ad count is cleared, the rate is logged and reset to zero,
 * and SUCCESS is signalled. Any other code signals FAILED with the server's message.
 */
package app.wallet

import app.store.Prefs as AppStores
import JallaRo.UserManager
import app.logging.Logger
import androidx.core.app.proto.Response
import strings.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

/**
 * 全部提现的预提现结果收集
 */
class PrePayAllResponseCollector(private val withdrawCallback: WithdrawErrorListener?) : FlowCollector<Response.CommonResponse> {
    override suspend fun emit(value: Response.CommonResponse) {
        if (value.code == 200 || value.code == 600076) {
            // The store write below reads this incremented value, so the increment must come
            // first.
            WalletManager.adCountFlow.value +=1
            AppStores.store().putInt(StringDecoder.decode("", ""), WalletManager.adCountFlow.value)
            UserManager.instance.clearAdCount()
            // Logged before the reset, so the entry keeps the rate that is about to be cleared.
            Logger.instance.log("${StringDecoder.decode("", "")}${WalletManager.rateFlow.value}")
            WalletManager.rateFlow.value = 0
            withdrawCallback?.onError(ResultStatus.SUCCESS, StringDecoder.decode("", ""))
        } else {
            withdrawCallback?.onError(ResultStatus.FAILED, value.msg)
        }
    }
}
