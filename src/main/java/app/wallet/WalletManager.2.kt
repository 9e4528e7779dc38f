/*
 * Routes task entries by their position to wallet config fetches on the IO dispatcher, and turns
 * withdraw responses or flow errors into calls on a WalletCallback2. WithdrawResponseCollector
 * treats codes 200 and 600076 as success. On success it increments the shared
 * WalletManager.adCountFlow and stores it in Prefs before reporting. On either outcome it may then
 * delete the cached WithdrawItem in a background coroutine. WithdrawErrorHandler only reports
 * failure. Each background job runs in a scope built from the process lifecycle owner.
 */
package app.wallet

import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.LifecycleScopeHelper as LifecycleScopes
import app.model.TaskEntry
import app.store.Prefs
import com.app.mobile.ui.core.getAdChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import strings.Strings

// region ================= LifecycleSyncObserver 生命周期同步观察者 =================

/**
 * 生命周期同步观察者
 * 根据任务位置，在IO协程中执行对应的钱包操作
 */
internal val LifecycleSyncObserver: (TaskEntry) -> Unit = { task ->
    when (task.taskPosition) {
        // Each matching position starts a fetch with its own callback type; a position matching
        // neither branch does nothing.
        Strings.decrypt("v2d7/ltD3iuCF4QiS6/gbw==", "") -> {
            val lifecycle = ProcessLifecycleOwner.get()
            // The launch returns at once, so the fetch never blocks whoever invoked the observer.
            LifecycleScopes.lifecycleScopeOf("", "", lifecycle, lifecycle).launch(Dispatchers.IO) {
                WalletManager.fetchWalletConfig(InsertPagesCallback())
            }
        }
        Strings.decrypt("HVRzLKatMtTfIDf2zyL4GA==", "") -> {
            val lifecycle = ProcessLifecycleOwner.get()
            LifecycleScopes.lifecycleScopeOf("", "", lifecycle, lifecycle).launch(Dispatchers.IO) {
                WalletManager.fetchWalletConfig(InsertExtraPagesCallback())
            }
        }
    }
}

// endregion

// region ================= WithdrawResponseCollector 提现响应收集器 =================

/**
 * 提现响应收集器
 * 处理提现接口返回结果：回调成功或失败，并按渠道条件删除本地记录
 */
internal class WithdrawResponseCollector(
    private val withdrawCallback: WalletCallback2?,
    private val walletItemData: WithdrawItem
) : FlowCollector<Response.CommonResponse> {

    /**
     * The code is checked first: for example, 500 reports FAILED and leaves the counter alone,
     * while 600076 takes the same path as 200.
     */
    override suspend fun emit(value: Response.CommonResponse) {
        // 返回码非200也非600076时视为提现失败
        if (value.code != 200 && value.code != 600076) {
            withdrawCallback?.onWithdrawResult(ResultStatus.FAILED, walletItemData)

            // 指定渠道下只删除满足条件的记录，其它渠道总是删除
            if (getAdChannel() != Strings.decrypt("", "") || (walletItemData.novice && walletItemData.cash == 30)) {
                val lifecycle = ProcessLifecycleOwner.get()
                LifecycleScopes.lifecycleScopeOf("", "", lifecycle, lifecycle).launch(Dispatchers.IO) {
                    // The delete runs after the callback has fired, so a listener may still find
                    // the record cached.
                    CoinRepository.cacheDao().delete(walletItemData)
                }
            }
            // Returning here keeps a failed withdraw from incrementing the counter.
            return
        }

        // 返回码200或600076时视为提现成功
        // 计数+1并保存
        WalletManager.adCountFlow.value++
        Prefs.get().putInt(Strings.decrypt("", ""), WalletManager.adCountFlow.value)

        // The callback fires only after the incremented count has been handed to Prefs, so a
        // listener reading adCountFlow sees the new value.
        withdrawCallback?.onWithdrawResult(ResultStatus.SUCCESS, walletItemData)

        // 指定渠道下只删除满足条件的记录，其它渠道总是删除
        if (getAdChannel() != Strings.decrypt("", "") || (walletItemData.novice && walletItemData.cash == 30)) {
            val lifecycle = ProcessLifecycleOwner.get()
            LifecycleScopes.lifecycleScopeOf("", "", lifecycle, lifecycle).launch(Dispatchers.IO) {
                CoinRepository.cacheDao().delete(walletItemData)
            }
        }
    }
}

/**
 * 提现失败处理器
 * 流出现异常时回调提现失败
 */
internal class WithdrawErrorHandler(
    private val withdrawCallback: WalletCallback2?,
    private val walletItemData: WithdrawItem
) {
    /**
     * The collector and throwable are ignored, and unlike a failure code, nothing is deleted here.
     */
    suspend operator fun invoke(collector: FlowCollector<Response.CommonResponse>, throwable: Throwable) {
        // 提现失败回调
        withdrawCallback?.onWithdrawResult(ResultStatus.FAILED, walletItemData)
    }
}

// endregion
