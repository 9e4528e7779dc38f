/*
 * Sends signed requests to the server and handles each CommonResponse they return. EcpmLevelFetch
 * signs its request body, collects the response flow and, on code 200, decodes the eCPM level. It
 * then stores that level in Prefs and in the shared ecpmLevelFlow, resets the ad slot manager and
 * passes the level to its callback. MarketingRiskFetch sends its request the same way. Errors in
 * either flow are logged by catch and do not reach the caller. ErrorCallbackHandler asks an
 * optional UserInfoCallback to refresh.
 */
package JallaRo

import ad.manager.AdSlotManager
import app.analytics.EventTracker as Analytics
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk.GetMarketingReq
import androidx.core.app.proto.GetMarketingRisk.GetMarketingResp
import androidx.core.app.proto.Response.CommonResponse
import app.config.ProtoClassHelper as InvokeHook
import http.buildFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import app.logging.Logger
import app.params.RequestSigner
import app.store.Prefs
import strings.StringDecoder

/**
 * 用户管理 - 拉取广告变现等级、营销风控、获取用户信息
 */
class UserManager {

    /**
     * Shared by every fetch, so observers see the newest level whichever EcpmLevelFetch produced
     * it; it holds 0 until a successful response arrives.
     */
    companion object {
        // Latest eCPM level reported by the server
        val ecpmLevelFlow = MutableStateFlow(0)
    }

    class EcpmLevelFetch(
        private val body: El.GetEcpmLevelReq,
        private val onResult: (Int) -> Unit
    ) {
        /**
         * Suspends until the response flow completes; failures are logged, not rethrown.
         */
        suspend fun fetch() {
            val encoded = RequestSigner.buildRequest(
                StringDecoder.decode("", ""), body
            )
            // The same CommonResponse type info is given to buildFlow in both type positions, so
            // the flow emits CommonResponse.
            InvokeHook.typeInfo(CommonResponse::class.java)
                .let { typeInfo ->
                    buildFlow("", "", typeInfo, encoded, typeInfo)
                }
                .catch { Logger.logError(StringDecoder.decode("", "") + it) }
                .collect(EcpmLevelCollector(onResult))
        }

        private class EcpmLevelCollector(
            private val onResult: (Int) -> Unit
        ) : FlowCollector<CommonResponse> {
            override suspend fun emit(value: CommonResponse) {
                // Any other code only logs the server message, leaving Prefs, ecpmLevelFlow and
                // the ad slots unchanged and never calling onResult.
                if (value.code == 200) {
                    Analytics.trackButtonClick(
                        StringDecoder.decode("", "")
                    )
                    // The level comes from the payload bytes wrapped in data, not from the outer
                    // response.
                    val level = El.GetEcpmLevelResp.parseFrom(value.data.value.toByteArray()).level
                    Prefs.getInstance().put(
                        StringDecoder.decode("", ""),
                        level
                    )
                    ecpmLevelFlow.value = level
                    Logger.logInfo(
                        StringDecoder.decode("", "") + level
                    )
                    // The reset runs after the new level is saved and published, and before
                    // onResult is called.
                    AdSlotManager.getLazyInstance().reset()
                    onResult(level)
                } else Logger.logWarning(
                    StringDecoder.decode("", "") + value.msg
                )
            }
        }
    }

    class MarketingRiskFetch(private val body: GetMarketingReq) {
        suspend fun fetch() {
            val encoded = RequestSigner.buildRequest(
                StringDecoder.decode("", ""), body
            )
            InvokeHook.typeInfo(CommonResponse::class.java)
                .let { typeInfo ->
                    buildFlow("", "", typeInfo, encoded, typeInfo)
                }
                .catch { Logger.logError(StringDecoder.decode("", "") + it) }
                .collect(MarketingResponseCollector)
        }

        private object MarketingResponseCollector : FlowCollector<CommonResponse> {
            override suspend fun emit(value: CommonResponse) {
                if (value.code == 200) GetMarketingResp.parseFrom(value.data.value.toByteArray())
            }
        }
    }

    class ErrorCallbackHandler(private val userInfoCallback: UserInfoCallback?) {
        suspend operator fun invoke(flowCollector: FlowCollector<CommonResponse>, th: Throwable) {
            // With a null callback this does nothing.
            userInfoCallback?.onRefresh()
        }
    }
}
