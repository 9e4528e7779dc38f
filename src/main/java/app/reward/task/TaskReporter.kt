/*
 * Reports task completion to the server and turns the reply into a reward for the user. reportTask
 * builds a protobuf request, runs it through a RequestFlows flow in the caller's scope and
 * collects the result. On code 200 it reads the first reward amount, hands it to the callback on
 * the Main dispatcher and adds it to WalletManager.balanceFlow; on any other code it passes that
 * code and message to onError. reportTaskDefault forwards to reportTask with no ad details, while
 * preReportTask sends a separate pre-report whose reply is discarded.
 */
package app.reward.task

import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.RewardAmountPre
import app.params.RequestSigner as ApiRequests
import app.params.CommonParamsFactory as CommonParamsProvider
import app.config.RequestFlows
import app.config.typeReferenceOf as typeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import app.net.TimeUtil as TimeProvider
import strings.Strings
import JallaRo.UserManager
import app.wallet.WalletManager

object TaskReporter {
    fun reportTask(
        uuid: String?,
        taskId: String,
        slotId: Int?,
        platformId: Int?,
        adId: String?,
        price: Long?,
        adActivityTime: Long?,
        taskCheckCallback: RewardCallback?,
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launch {
            // Null arguments are replaced by 0 or an empty string because protobuf builder setters
            // reject null. Ts is whole seconds from integer division, so 125400 ms becomes 125.
            val request = RewardAmount.TaskReportRequest.newBuilder()
                .setCommon(CommonParamsProvider.buildCommonParams())
                .setTs(TimeProvider.elapsedMillis() / 1000)
                .setUuid(uuid ?: "")
                .setSlotid(slotId ?: 0)
                .setPfid(platformId ?: 0)
                .setPfadid(adId ?: "")
                .setPr(price ?: 0)
                .setTaskNo(taskId)
                .setOpenId(UserManager.userInfoFlow.value?.openid ?: "")
                .setTst(adActivityTime ?: 0)
                .build()
            val apiRequest = ApiRequests.buildRequest(Strings.decode("", ""), request)
            val responseType = typeToken(Response.CommonResponse::class.java)
            RequestFlows.buildFlow("", "", responseType, apiRequest, responseType)
                .catch { exception ->
                    taskCheckCallback?.onError(
                        99999,
                        Strings.decode("", "")
                    )
                }
                .collect { baseResult ->
                    if (baseResult.code == 200) {
                        // Any parse failure, including an empty rdList where index 0 throws,
                        // yields 0, so a 200 reply without a reward still calls onReward(0).
                        val reward = try {
                            val temp = baseResult.data.value.toByteArray()
                            val result: RewardAmount.RewardAmountResponse = RewardAmount.RewardAmountResponse.parseFrom(temp)
                            result.rdList[0].amount
                        } catch (e: Exception) {
                            0L
                        }
                        // The callback runs in a new child coroutine on Main, so it may fire after
                        // the balance update below has already happened.
                        coroutineScope.launch(Dispatchers.Main) {
                            taskCheckCallback?.onReward(reward)
                        }
                        // 更新余额
                        val balance = WalletManager.balanceFlow
                        // The Long reward is narrowed with toInt before it is added, so a balance
                        // of 100 and a reward of 30 give 130.
                        balance.value = balance.value + reward.toInt()
                    } else {
                        coroutineScope.launch(Dispatchers.Main) {
                            taskCheckCallback?.onError(baseResult.code, baseResult.msg)
                        }
                    }
                }
        }
    }

    fun reportTaskDefault(
        taskId: String,
        taskCheckCallback: RewardCallback?,
        coroutineScope: CoroutineScope
    ) {
        // Passing price and adActivityTime as 0L produces the same request as passing null, since
        // reportTask maps both to 0.
        return reportTask(
            uuid = null,
            taskId = taskId,
            slotId = null,
            platformId = null,
            adId = null,
            price = 0L,
            adActivityTime = 0L,
            taskCheckCallback = taskCheckCallback,
            coroutineScope = coroutineScope
        )
    }

    fun preReportTask(
        taskId: String,
        slotId: Int,
        platformId: Int,
        adId: String?,
        price: Long?
    ) {
        // The launch uses GlobalScope, so the pre-report is not tied to any caller's lifetime and
        // has no callback.
        GlobalScope.launch {
            val request = RewardAmountPre.TaskReportPreRequest.newBuilder()
                .setCommon(CommonParamsProvider.buildCommonParams())
                .setSlotid(slotId)
                .setPfid(platformId)
                .setPfadid(adId ?: "")
                .setPr(price ?: 0)
                .setTaskNo(taskId)
                .setOpenId(UserManager.userInfoFlow.value?.openid ?: "")
                .build()
            val apiRequest = ApiRequests.buildRequest(Strings.decode("", ""), request)
            val responseType = typeToken(Response.CommonResponse::class.java)
            // The flow is collected only so the request is sent; its results and any errors are
            // ignored.
            RequestFlows.buildFlow("", "", responseType, apiRequest, responseType)
                .catch { exception -> }
                .collect { baseResult -> }
        }
    }

    /**
     * Returns the object itself, so TaskReporter.shared.reportTask calls the same method as
     * TaskReporter.reportTask.
     */
    val shared: TaskReporter get() = this
}
