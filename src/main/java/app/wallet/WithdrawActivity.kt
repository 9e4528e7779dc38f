/*
 * Shows the user's coin total, its money value and a sorted list of coin entries, each fed by a
 * CoinManager flow collected in initFragment. It also supplies two ad listeners. For the rewarded
 * ad, each result is sent to TaskReporter while a progress dialog is shown. A reward then opens
 * either CoinRewardDialog2, followed by a two-step guide, or a coin task dialog, depending on
 * guideShown. The other listener only preloads slot 1030 once a result arrives.
 */
package app.wallet

import app.ads2.AdEventListener
import app.ads2.ParamChecker
import ads.error.AppError
import ad.manager.AdSlotManager
import adui.FragmentDialogs
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker as Analytics
import app.coin.CoinManager
import app.reward.dialog.CoinRewardDialog2
import app.reward.task.RewardCallback
import app.reward.task.TaskReporter
import app.ui.guide.GuideConfig
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCoinTaskDialog
import app.context.ToastStyle as ErrorToastStyle
import common.formatDecimal
import databinding.ActivityWithdrawBinding
import databinding.BannerTipBinding
import databinding.CoinTipBinding
import app.config.ActivityCallback
import kotlinx.coroutines.launch
import launcher.DialogLauncher
import strings.StringDecoder
import app.context.ToastHelper

class WithdrawActivity : BaseSearchActivity() {

    /**
     * Lazy, so the layout is inflated on first access; initFragment and showRecyclerGuide both
     * read views from it.
     */
    val binding by lazy { ActivityWithdrawBinding.inflate(layoutInflater) }

    /**
     * Filled only by the second collector in initFragment, which passes it the sorted list.
     */
    private val adapter = WithdrawAdapter()

    // 为 true 时，奖励发放后弹出金币奖励弹窗
    @JvmField
    var guideShown = false

    // 为 true 时上报激励视频的展示事件
    private var trackAdEvents = false

    // 激励视频广告回调
    override fun getInterstitialAdCallback(): AdEventListener = object : AdEventListener {
        // 展示点击
        override fun onAdClicked() {
            if (trackAdEvents) {
                // 上报事件
                Analytics.trackPurchase(StringDecoder.decode("", ""))
            }
        }

        // 展示完成
        override fun onAdClosed() {
            // Only the event report depends on trackAdEvents; the preload of slot 1040 below runs
            // on every close, with a width taken from a dimension resource and truncated to whole
            // pixels.
            if (trackAdEvents) {
                // 上报事件
                Analytics.trackClick(StringDecoder.decode("", ""))
            }
            // 预加载下一条视频
            AdSlotManager.instance.loadAdWithDefaults(1040,
                resources.getDimension(R.dimen.E5j426jjjEj).toInt(), 0
            )
        }

        // 展示失败
        override fun onAdFailed(adError: AppError) {
            // Failure turns tracking off and dismisses any progress dialog that onAdResult may
            // have opened before the toast appears.
            trackAdEvents = false
            dismissPrimaryDialog()
            ToastHelper.show("", "", ErrorToastStyle)
        }

        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            // 检查参数
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            // This dialog stays open until TaskReporter answers; both onError and onReward dismiss
            // it.
            showPrimaryDialog(StringDecoder.decode("", ""))
            // 汇报任务结果
            TaskReporter.reportTask(
                uuid,
                StringDecoder.decode("", ""),
                slotId,
                platformId,
                adId,
                price,
                adActivityTime,
                object : RewardCallback {
                    // 广告回调错误
                    override fun onError(code: Int, message: String) {
                        dismissPrimaryDialog()
                        // guideShown is cleared on error as well as on reward, so the guide path
                        // applies to at most one report.
                        guideShown = false
                    }

                    override fun onReward(rewardCoinNumber: Long) {
                        dismissPrimaryDialog()
                        if (guideShown) {
                            // toInt keeps only the low 32 bits of the Long, so an amount above
                            // Int.MAX_VALUE would be shown wrapped.
                            val dialog = CoinRewardDialog2.FACTORY.create(rewardCoinNumber.toInt())
                            // 弹窗关闭
                            dialog.dismissListener = object : ActivityCallback {
                                override fun attach(activity: FragmentActivity) {
                                    // The guide starts only after the reward dialog closes, so the
                                    // two overlays never stack.
                                    showRecyclerGuide()
                                }
                            }
                            // 显示弹窗
                            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                        } else {
                            val dialog = createCoinTaskDialog(rewardCoinNumber.toInt(), StringDecoder.decode("", ""))
                            // 显示弹窗
                            val manager = supportFragmentManager
                            DialogLauncher.show("", "", manager, "", "", dialog, manager)
                        }
                        // 更新广告展示次数
                        AdViewCounter.incrementAdViewCount()
                        // The view counter is bumped on every reward, whichever dialog was shown.
                        guideShown = false
                    }
                },
                lifecycleScope
            )
        }
    }

    // 广告回调，得到结果后预加载 1030 广告位
    override fun getAdCallback(): AdEventListener = object : AdEventListener {
        override fun onAdClicked() {}

        override fun onAdClosed() {}

        override fun onAdFailed(adError: AppError) {}

        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            // 检查参数
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            // The click, close and failure callbacks do nothing here; a preload happens only after
            // a result.
            AdSlotManager.instance.loadAdWithDefaults(1030)
        }
    }

    // 奖励弹窗关闭后展示新手引导
    private fun showRecyclerGuide() {
        // First guide step, which highlights the money view. It waits 300 before showing and stays
        // for 3000, in units set by GuideShowConfig.
        val config1 = object : GuideShowConfig() {
            override val target = TargetView(
                binding.root,
                binding.moneyView
            )

            override val guide: GuideConfig = CoinTipViewFactory()

            override val showDelayMeas: Long
                get() = 300
            override val showTimeMeas: Long
                get() = 3000
        }

        // Second step, which highlights the list with the same timing. The list order passed below
        // sets the step order.
        val config2 = object : GuideShowConfig() {
            override val target = TargetView(
                binding.root,
                binding.recyclerView
            )

            override val guide: GuideConfig = BannerTipViewFactory()

            override val showDelayMeas: Long
                get() = 300
            override val showTimeMeas: Long
                get() = 3000
        }

        FragmentDialogs.showNewUserGuide(
            supportFragmentManager,
            listOf(config1, config2),
            this
        )
    }

    /**
     * Both collectors run in lifecycleScope, so they stop when the activity is destroyed.
     */
    override fun initFragment() {
        // 初始化金币数量监听器
        val coinFlow = CoinManager.instance.getTotalCoinFlow()
        lifecycleScope.launch {
            coinFlow.collect { coin ->
                binding.countView.text = coin.toString()
                // Money is coins divided by 10000 to two decimals. For example, 12345 coins gives
                // 1.2345, shown as 1.23.
                binding.moneyView.text = getString(R.string.C2xxCxxx535, formatDecimal(coin / 10000f, 2).toString())
            }
        }

        // 初始化列表Flow，按 flag 末段数字排序
        val allCoinDataFlow = CoinManager.instance.getCoinFlow()
        lifecycleScope.launch {
            allCoinDataFlow.collect { data ->
                data?.let { adapter.submitList(it.sortedBy { it?.additional?.flag?.split(StringDecoder.decode("", ""))?.last()?.toInt() }, true) }
            }
        }
    }
}
