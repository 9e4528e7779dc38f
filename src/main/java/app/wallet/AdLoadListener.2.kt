/*
 * Runs the reward flow of WithdrawDialogFragment2. The first loaded ad is shown in the fragment's
 * container with a RewardListener. That ad's result reports the event, moves the task zero time a
 * day ahead, opens a WalletPlaceholder page, disables the collect button and shows an
 * AnimatedDialogFragment. The dialog's RewardActivityCallback then loads slot 1020 and shows it in
 * the same container without an event listener.
 */
package app.wallet

import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker as AdReporter
import ads.error.AppError as AdError
import ad.manager.AdLoadListener as AdLoadCallback
import ad.manager.AdSlotManager
import app.context.ToastStyle as MessageLevel
import app.context.truncateToHour
import app.config.ActivityCallback
import app.net.TimeUtil as TimeProvider
import app.context.ToastHelper as ErrorReporter
import app.reward.dialog.openPage
import app.reward.task.TaskManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import eventbus.EventBus as PageService
import eventbus.EventBus as ServiceLocator
import strings.Strings

/**
 * 广告加载回调：
 * - 加载成功后隐藏加载状态，并在页面容器中展示广告；
 * - 加载失败时上报并隐藏加载状态。
 */
class AdLoadListener(private val fragment: WithdrawDialogFragment2) : AdLoadCallback {
    /**
     * Loading is hidden before the ad is shown, and the RewardListener passed here is the only way
     * into the reward steps.
     */
    override fun onAdLoaded(adFlyweight: AdInstance) {
        fragment.hideLoading()
        adFlyweight.show(
            fragment.requireActivity(),
            fragment.binding.container,
            RewardListener(fragment)
        )
    }

    /**
     * A failed load still hides the loading state, so the dialog does not stay in it.
     */
    override fun onAdFailed() {
        ErrorReporter.report("", "", MessageLevel.DEFAULT)
        fragment.hideLoading()
    }

    /**
     * 奖励视频播放结果回调的内部类
     */
    class RewardListener(
        private val fragment: WithdrawDialogFragment2
    ) : AdEventListener {
        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
            fragment.hideLoading()
            // The zero time is the truncateToHour value of the elapsed millis plus 86,400,000 ms,
            // which is 24 hours later.
            TaskManager.setZeroTime(
                truncateToHour(TimeProvider.getElapsedMillis()) + 24 * 60 * 60 * 1000
            )
            val placeholder = WalletPlaceholder()
            val service = ServiceLocator.getService(PageService::class.java)
            val name = WalletPlaceholder::class.java.name
            openPage("", "", name, service, name, placeholder, 0L)
            // After a result, the collect button shows its disabled drawable and stops taking
            // taps.
            fragment.binding.collectButton.setImageResource(R.drawable.ic_collect_disabled)
            fragment.binding.collectButton.isEnabled = false
            fragment.animator.end()
            val animDialog = AnimatedDialogFragment()
            // The dismiss listener starts the follow-up ad load. It holds both the dialog and the
            // fragment because the ad is scoped to the dialog but shown in the fragment's
            // container.
            animDialog.dismissListener = RewardActivityCallback(animDialog, fragment)
            animDialog.show(
                fragment.requireActivity().supportFragmentManager,
                Strings.decode("", "")
            )
        }

        override fun onAdClosed() {}

        override fun onAdClicked() {}

        override fun onAdFailed(adError: AdError) {
            ErrorReporter.report("", "", MessageLevel.DEFAULT)
        }

        /**
         * 对话框回调：加载广告并展示在页面容器中
         */
        class RewardActivityCallback(
            private val bindingDialog: AnimatedDialogFragment,
            private val fragment: WithdrawDialogFragment2
        ) : ActivityCallback {
            override fun attach(activity: FragmentActivity) {
                // The load runs in the dialog's lifecycleScope rather than the fragment's.
                AdSlotManager.getLazyInstance().loadAd(
                    1020,
                    callback = AdShowCallback(bindingDialog, fragment),
                    scope = bindingDialog.lifecycleScope
                )
            }

            /**
             * 激励广告加载状态回调的内部类
             */
            class AdShowCallback(
                private val bindingDialog: AnimatedDialogFragment,
                private val fragment: WithdrawDialogFragment2
            ) : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: AdInstance) {
                    // No AdEventListener is passed, so this second ad never reaches onAdResult's
                    // reward steps.
                    adFlyweight.show(
                        bindingDialog.requireActivity(),
                        fragment.binding.container,
                        null
                    )
                }

                override fun onAdFailed() {
                }
            }
        }
    }
}
