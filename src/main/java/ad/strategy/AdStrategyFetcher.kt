/*
 * Requests an ad strategy from a remote endpoint and installs the decrypted result in ClusterSdk,
 * reporting the outcome through two caller-supplied callbacks. The request is built on the calling
 * thread, then signed and sent inside a coroutine tied to the process lifecycle. Each collected
 * response takes exactly one branch, success or failure.
 */
package ad.strategy

import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.bridge.ClusterSdk
import app.bridge.appendTo
import app.config.RequestFlows.buildFlow
import app.config.LifecycleScopeHelper.lifecycleScopeOf
import app.config.ProtoClassHelper.typeOf
import app.logging.Logger
import app.params.CommonParamsFactory
import app.params.RequestSigner
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import strings.StringDecoder

/**
 * 获取广告策略
 *
 * Flow:
 *   (a) log the request
 *   (b) build GetAdStrategyRequest via CommonParamsFactory
 *   (c) wrap the request via RequestSigner
 *   (d) call the API via buildFlow, typed as Response.CommonResponse
 *   (e) on code==200, parse GetAdStrategyResponse, decrypt strategy
 *   (f) hand the decrypted strategy to ClusterSdk
 *   (g) invoke onSuccess(); otherwise (or on error) invoke onFailed()
 */
object AdStrategyFetcher {
    fun fetchStrategy(
        onSuccess: () -> Unit,
        onFailed: () -> Unit,
    ) {
        Logger.instance.log(StringDecoder.decode("", ""))

        // Built before launching, so the common parameters are captured at call time rather than
        // when the coroutine runs.
        val req = AdSetting.GetAdStrategyRequest.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .build()

        // The process-wide owner ties the coroutine to the whole app's lifecycle, not to any
        // screen, so the callbacks can fire after the caller's screen is gone.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", lifecycleOwner, lifecycleOwner)
            .launch {
                val signer = RequestSigner
                val url = StringDecoder.decode("", "")
                val wrappedReq = signer.buildRequest(url, req)
                // catch only intercepts failures upstream of it, while the request is running; an
                // exception thrown inside the collect block, such as from parseFrom, reaches
                // neither callback.
                typeOf(Response.CommonResponse::class.java).let { commonType ->
                    buildFlow("", "", commonType, wrappedReq, commonType).catch {
                        Logger.instance.log(
                            StringDecoder.decode("", "") + it.message
                        )
                        onFailed.invoke()
                    }.collect { response ->
                        if (response.code == 200)  {
                            // The common envelope carries the strategy response as raw bytes in
                            // data.value, which are decoded here into the typed message.
                            val data = AdSetting.GetAdStrategyResponse.parseFrom(
                                response.data.value
                            )
                            val decryptedStrategy = RequestSigner.decryptValue(
                                data.strategy
                            )
                            Logger.instance.log(
                                appendTo("", "", StringBuilder(), decryptedStrategy)
                            )
                            // Installed before onSuccess runs, so the caller can rely on the new
                            // strategy from inside the callback.
                            ClusterSdk.setStrategy(decryptedStrategy)
                            onSuccess.invoke()
                        } else {
                            // Any status other than 200 is treated as failure and the payload is
                            // not parsed.
                            Logger.instance.log(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ) + response.code
                            )
                            onFailed.invoke()
                        }

                    }
                }
        }
    }
}
