/*
 * Keeps the wallet item list and login-day count as state flows. It fills them, along with the
 * shared balance and ad-view counter, from a loaded config, checks a chosen item against those
 * values, and sends a withdrawal request for it. Every outcome goes to an optional
 * WithdrawContract callback as a ResultStatus, and a null callback silently drops results.
 * applyWalletConfig should run before checkWithdrawConditions, because the checks compare against
 * the values it sets; loginDays otherwise stays at 0.
 */
package app.wallet

import android.app.Application
import ad.express.StringAppender
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import app.config.StringViewModel as BaseViewModel
import app.config.ProtoClassHelper
import app.config.RequestFlows
import app.bridge.AppContextHolder
import app.logging.Logger
import app.http.ApiCall as ShufflingParameter
import app.params.CommonParamsFactory
import app.params.RequestSigner
import JallaRo.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import strings.StringDecoder

class WithdrawViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * Null until applyWalletConfig runs, which also drops null entries.
     */
    val walletItems = MutableStateFlow<List<CoinState>?>(null)
    val loginDays = MutableStateFlow(0)

    //提现
    fun requestWithdraw(walletItemData: CoinState, withdrawCallback: WithdrawContract?) {
        // Needs AppContextHolder.context to be set; otherwise the !! throws before any request is
        // launched.
        val packageInfo = AppContextHolder.context!!.packageManager
            .getPackageInfo(AppContextHolder.context!!.packageName, 0)
        // Amount and gold amount both take the item's coin value, and a missing openid or flag is
        // sent as an empty string.
        val req = PrePay.PrePayReq
            .newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .setOpenid(UserManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.additional?.flag ?: "")
            .setAmount(walletItemData.coin)
            .setGoldAmount(walletItemData.coin)
            .setTaskId(StringDecoder.decode("", ""))
            .setDesc(AppContextHolder.context!!.resources.getString(packageInfo.applicationInfo.labelRes) + StringDecoder.decode("", ""))
            .setPayMode(1)
            .build()

        viewModelScope.launch {
            val apiCall: ShufflingParameter =
                RequestSigner.buildRequest(StringDecoder.decode("", ""), req)
            // The same response type is passed for both type arguments of the request flow
            val responseType = ProtoClassHelper.typeOf(Response.CommonResponse::class.java)

            // Any upstream error in the flow is reported as FAILED instead of propagating.
            RequestFlows.buildFlow("", "", responseType, apiCall, responseType)
                .catch {
                    // Flow错误处理
                    withdrawCallback?.onWithdrawResult(ResultStatus.FAILED,walletItemData)
                }
                .collect { response ->
                    if(response.code == 200 || response.code == 600076){
                        // A response code of either 200 or 600076 counts as success; every other
                        // code is reported as FAILED.
                        withdrawCallback?.onWithdrawResult(ResultStatus.SUCCESS,walletItemData)
                    }else{
                        withdrawCallback?.onWithdrawResult(ResultStatus.FAILED,walletItemData)
                    }
                }
        }
    }

    //请求配置数据后的处理
    fun applyWalletConfig(walletConfigData: CoinResult) {
        walletItems.value = walletConfigData.items?.filterNotNull()
        WalletManager.balanceFlow.value = walletConfigData.coin ?: 0
        // Login days and ad view count come only from the first item, so with no items both become
        // 0.
        loginDays.value = walletConfigData.items?.firstOrNull()?.additional?.loginDay ?: 0
        AdViewCounter.adViewCount = walletConfigData.items?.firstOrNull()?.additional?.viewCount ?: 0
    }


    //检查提现条件
    fun checkWithdrawConditions(walletItemData: CoinState, withdrawCallback: WithdrawContract?){
        // Checks run in the order balance, ad views, login days, and only the first unmet one is
        // reported; for example, a coin of 500 against a balance of 300 gives COIN_DISCONTENT even
        // if views are also short.
        if(walletItemData.coin > WalletManager.balanceFlow.value){
            withdrawCallback?.onWithdrawResult(ResultStatus.COIN_DISCONTENT,walletItemData)
            return
        }

        // A missing needViewCount counts as 0, so this check then always passes.
        if((walletItemData.additional?.needViewCount?:0) > AdViewCounter.adViewCount){
            withdrawCallback?.onWithdrawResult(ResultStatus.VIEW_COUNT_DISCONTENT,walletItemData)
            return
        }
        // Builds a log line holding the item's needLoginDays and the current loginDays; it does
        // not affect the result.
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        StringAppender.append(builder, walletItemData.additional?.needLoginDays, "", "")
        Logger.log(builder.append(loginDays.value).toString())

        if((walletItemData.additional?.needLoginDays?:0) > loginDays.value){
            withdrawCallback?.onWithdrawResult(ResultStatus.LOGIN_DAY_DISCONTENT,walletItemData)
            return
        }

        // Only signals that every check passed; no request is sent from here.
        withdrawCallback?.onWithdrawResult(ResultStatus.START_WITHDRAW,walletItemData)
    }
}
