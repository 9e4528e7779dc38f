/*
 * Runs the coin withdrawal screen. It shows the coin balance and a sorted grid of withdrawal
 * tiers, checks a chosen tier through the view model, and answers each result with a toast, a
 * loading dialog with an ad, or a cash dialog. Ads are loaded through AdSlotManager. Rewarded
 * views go through TaskReporter and bump AdViewCounter, which the view-count message reads later.
 * Intent extras decide whether guide overlays run: the watch-ad guide sets guideShown and clicks
 * the button, so the reward path opens CoinRewardDialog2 and then the wallet-item guide. Click
 * handlers, ad callbacks and onDestroy share the flags isAdPending, guideShown, shouldShowGuide
 * and isAutoWithdraw.
 */
package app.wallet

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdDisplay as AdInstance
import app.config.ActivityCallback
import app.config.BaseSearchActivity
import app.config.GridSpacingItemDecoration
import eventbus.EventBus as EventBusCore
import eventbus.EventBus as EventBusProvider
import app.context.ToastHelper as MessageToast
import media.RawPlayer
import app.analytics.EventTracker as StatisticsTracker
import app.context.ToastHelper as ToastCaller
import app.context.ToastHelper
import app.context.roundFloat as formatDecimal
import app.wechat.login.ErrorInfo
import app.wechat.login.WeChatLoginManager
import app.window.WindowHelper
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.createCoinTaskDialog
import com.binioter.guideview.GuideBuilder
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.reward.dialog.CoinRewardDialog2
import app.reward.task.RewardCallback
import app.reward.task.TaskReporter
import app.ui.guide.GuideConfig
import databinding.BannerTipBinding
import databinding.CoinTipBinding
import strings.StringDecoder

import app.databinding.ActivityWithdrawBinding

import JallaRo.ActionCallbacks
import JallaRo.UserManager

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.activity.viewModels
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WithdrawActivity : BaseSearchActivity(), View.OnClickListener,WalletItemCallback, WithdrawContract,ActionCallbacks {
    /**
     * Read from the intent in setupContent; it decides whether a guide runs after the 400 ms delay
     * and which event onDestroy posts.
     */
    private var shouldShowGuide = false
    /**
     * Also read from the intent. When true, the wallet-item guide runs instead of the watch-ad
     * guide, and onWalletItem never takes the pending-ad branch.
     */
    private var isAutoWithdraw = false
    /**
     * Set only when the watch-ad guide is dismissed. onReward reads it to choose CoinRewardDialog2
     * over the plain coin dialog, and the reward, reward-error and ad-failure paths all clear it.
     */
    private var guideShown = false
    override val viewModel by viewModels<WithdrawViewModel>()
    /**
     * Inflated once on first access; the nested collector and callback classes reach the views
     * through this property.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWithdrawBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use, when setupContent attaches it to rvWallet; SortedListCollector and
     * showWithdrawDialog update it afterwards.
     */
    val adapter: WithdrawAdapter by lazy {
        WithdrawAdapter(this, this)
    }
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }
    /**
     * Set by onAccept. While true and auto-withdraw is off, the next onWalletItem shows an ad
     * instead of starting a withdrawal, and either ad outcome clears it.
     */
    private var isAdPending = false

    override fun onAccept() {
        isAdPending = true
        dismissPrimaryDialog()
    }

    /**
     * Declining leaves isAdPending as it was and only closes the dialog with a toast.
     */
    override fun onDecline() {
        dismissPrimaryDialog()
        ToastCaller.show("", "", ToastHelper)
    }

    override fun onDefer() {
    }

    /**
     * Intent extras are read before the guide decision. The guide runs in a coroutine after 400
     * ms, giving rvWallet time to lay out items; showRecyclerGuide still returns early if it has
     * none.
     */
    override fun setupContent() {
        WindowHelper.applyImmersive(this, true)
        // Zero dim and a match-parent layout let the window fill the screen without a dimmed
        // backdrop.
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        shouldShowGuide = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        isAutoWithdraw = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        // When this returns null, applyWalletConfig is skipped and the view model keeps whatever
        // data it already has.
        val config = coinResultFromJson(intent?.getStringExtra(StringDecoder.decode("", "")))
        config?.let {
            viewModel.applyWalletConfig(it)
        }
        if(shouldShowGuide) {
            lifecycleScope.launch {
                delay(400)
                // Auto-withdraw mode goes straight to the wallet-item guide and starts the pulse
                // at once. Otherwise the pulse starts only when the watch-ad guide is dismissed.
                if(isAutoWithdraw) {
                    showRecyclerGuide()
                    startPulseAnimation()
                }else{
                    showWithdrawGuide()
                }
            }
        }else{
            startPulseAnimation()
        }
        binding.btnShowDialog.setOnClickListener(this)
        binding.btnWithdrawal.setOnClickListener(this)
        binding.btnWatchAd.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.rvWallet.apply {
            this.adapter = this@WithdrawActivity.adapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    spacing = resources.getDimension(com.app.mobile.ui.core.R.dimen.withdraw_item_spacing)
                        .toInt()
                )
            )
        }

        // Login results arrive through the event bus while the activity is at least created
        val onLoginResult: (ErrorInfo) -> Unit = { errorInfo ->
            WeChatLoginManager.handleAuthResponse(this, errorInfo, this)
        }
        EventBusProvider.get(EventBusCore::class.java).observeEvent(
            this,
            ErrorInfo::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onLoginResult
        )

        // launchWhenCreated suspends collection while the lifecycle is below CREATED; both
        // collectors write to views through the activity.
        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect(CoinCountCollector(this@WithdrawActivity))
        }
        lifecycleScope.launchWhenCreated {
            viewModel.walletItems.collect(SortedListCollector(this@WithdrawActivity))
        }
        // Preloads IDs 1020 and 1030; 1030 is the ID later loaded in onWalletItem and in the
        // START_WITHDRAW branch.
        AdSlotManager.instance.loadAdWithDefaults(1020)
        AdSlotManager.instance.loadAdWithDefaults(1030)
    }

    /**
     * Takes one of two paths. If an accepted ad offer is pending and auto-withdraw is off, it
     * loads ID 1030, shows it in flAdContainer and clears the flag on load or failure. Otherwise
     * it logs the tier's coin amount (0 for a null item), preloads 1030, and either checks
     * withdraw conditions for a logged-in user or starts login. A null item for a logged-in user
     * gets only the event and the preload.
     */
    override fun onWalletItem(walletItemData: CoinState?) {
        if (isAdPending && !isAutoWithdraw) {
            StatisticsTracker.onEvent(
                StringDecoder.decode("", "")
            )
            AdSlotManager.instance.loadAd(
                1030,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdInstance) {
                        adFlyweight.show12(
                            this@WithdrawActivity,
                            binding.flAdContainer, EmptyAdCallback()
                        )
                        dismissPrimaryDialog()
                        isAdPending = false
                    }

                    override fun onAdFailed() {
                        dismissPrimaryDialog()
                        isAdPending = false
                    }
                },
                scope = lifecycleScope
            )
        } else {
            StatisticsTracker.onEvent(
                StringDecoder.decode(
                    "",
                    ""
                ), params = mapOf(
                    StringDecoder.decode(
                        "",
                        ""
                    ) to (walletItemData?.coin ?: 0)
                )
            )
            AdSlotManager.instance.loadAdWithDefaults(1030)
            if (UserManager.isLoggedIn) {
                // The activity is passed as the WithdrawContract whose onWithdrawResult handles
                // the outcome.
                walletItemData?.let { viewModel.checkWithdrawConditions(it, this) }
            } else {
                WeChatLoginManager.login(this)
            }
        }
    }

    /**
     * Maps each ResultStatus to UI: SUCCESS opens the cash dialog and START_WITHDRAW shows loading
     * plus an ad. The remaining statuses close the primary dialog and show a message.
     */
    override fun onWithdrawResult(withdrawErrorCode: ResultStatus, walletItem: CoinState) {
        when (withdrawErrorCode) {
            ResultStatus.SUCCESS -> {
                showWithdrawDialog(walletItem)
            }

            ResultStatus.FAILED -> {
                dismissPrimaryDialog()
                ToastCaller.show("", "", ToastHelper)
            }

            ResultStatus.COIN_DISCONTENT -> {
                dismissPrimaryDialog()
                ToastCaller.show("", "", ToastHelper)
            }

            ResultStatus.START_WITHDRAW -> {
                showSearch(StringDecoder.decode("", ""))
                // The ad load waits until LoadingDialogFragment reports dismissal through this
                // callback, then hands the ad and walletItem to AdFlyweightLoadListener.
                val adCallback = object : ActivityCallback {
                    override fun attach(activity: FragmentActivity) {
                        AdSlotManager.instance.loadAd(
                            1030,
                            listener = AdFlyweightLoadListener(
                                this@WithdrawActivity,
                                walletItem
                            ),
                            scope = lifecycleScope
                        )
                    }

                }
                LoadingDialogFragment().apply {
                    dismissListener = adCallback
                    show(
                        supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
                // This preload runs right away, before the dialog is dismissed and before the
                // listener-backed load starts.
                AdSlotManager.instance.loadAdWithDefaults(1030)
            }

            ResultStatus.VIEW_COUNT_DISCONTENT -> {
                dismissPrimaryDialog()
                // Shows how many more ad views are needed. With needViewCount 5 and 3 counted
                // views, the middle number is 2; a missing additional block counts as 0.
                MessageToast.show(
                    StringDecoder.decode(
                        "",
                        ""
                    ) + ((walletItem.additional?.needViewCount ?: 0)
                            - AdViewCounter.adViewCount) + StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
            ResultStatus.LOGIN_DAY_DISCONTENT ->{
                dismissPrimaryDialog()
                // Same pattern for login days: needLoginDays 7 with loginDays 4 gives 3.
                MessageToast.show(
                    StringDecoder.decode(
                        "",
                        ""
                    ) + ((walletItem.additional?.needLoginDays ?: 0) - viewModel.loginDays.value) + StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
        }
    }


    // Guide overlay that points at the watch-ad button
    private fun showWithdrawGuide() {
        // Dims the screen at alpha 150 around btnWatchAd, with a rounded, padded highlight and the
        // CoinTipViewFactory tip.
        val builder = GuideBuilder()
            .setTargetView(binding.btnWatchAd)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    // 用户点击了引导图，现在处理点击事件
                    StatisticsTracker.onEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    // guideShown must be set before performClick. The reward from the ad that this
                    // click starts then opens CoinRewardDialog2, which chains into
                    // showRecyclerGuide.
                    guideShown = true
                    binding.btnWatchAd.performClick()
                    startPulseAnimation() // 重启脉冲动画
                }
            })
            .addComponent(CoinTipViewFactory())

        val controller = builder.createGuide()
        controller.show(this)
    }

    // Guide overlay that points at a view inside the first wallet item
    private fun showRecyclerGuide() {
        // Guards the rvWallet[0] lookup, which fails on an empty list; when the list is empty, no
        // guide appears.
        if (binding.rvWallet.childCount == 0) return
        val builder = GuideBuilder()
            .setTargetView(*arrayOf(binding.rvWallet[0].findViewById<View>(com.app.mobile.ui.core.R.id.wallet_item_content)))
            .setAlpha(150)
            .setHighTargetCorner(20)
            .AfAf1fff806(true)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    // 用户点击了引导图，现在处理点击事件
                    StatisticsTracker.onEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    // After the item guide, the 1030 ad is preloaded and a logged-out user is sent
                    // to login, matching the login check in onWalletItem.
                    AdSlotManager.instance.loadAdWithDefaults(1030)
                    if(!UserManager.isLoggedIn){
                        WeChatLoginManager.login(this@WithdrawActivity)
                    }

                }
            })
            .addComponent(BannerTipViewFactory())

        val controller = builder.createGuide()
        controller.show(this)
    }

    private fun startPulseAnimation() {
        // Keyframes 1→0.8→1→0.8→1 over 1500 ms with linear timing give two shrink pulses of 750 ms
        // each.
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f)
        animator.duration = 1500
        animator.interpolator = LinearInterpolator() // 线性插值器，实现平滑的匀速动画

        animator.addUpdateListener {
            binding.btnWatchAd.scaleX = animator.animatedValue as Float
            binding.btnWatchAd.scaleY = animator.animatedValue as Float
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The coroutine belongs to lifecycleScope, so a pending restart is cancelled when
                // the activity is destroyed.
                lifecycleScope.launch {
                    // 等待6秒后再次开始动画
                    delay(6000)
                    animator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    override fun onReview() {

    }

    /**
     * Shown on SUCCESS. It plays the success sound, passes the tier's flag to
     * adapter.consumeFlagAndGetNext and opens the cash dialog with coin / 10000 to one decimal;
     * for example, 3000 coins gives 0.3.
     */
    private fun showWithdrawDialog(walletItemData: CoinState) {
        dismissPrimaryDialog()
        ToastCaller.show("", "", ToastHelper)
        RawPlayer.play(com.app.mobile.ui.core.R.raw.withdraw_success)
        adapter.consumeFlagAndGetNext(walletItemData.additional?.flag)
        val dialogCallback = WithdrawDialogCallback(walletItemData)
        createCashDialog(
            (walletItemData.coin / 10000f).formatDecimal(1).toString()
        ).apply {
            setOnDialogDismissListener(dialogCallback)
            show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * Compares v with each bound view in turn; any other view falls through with no effect.
     */
    override fun onClick(v: View?) {
        if (v == binding.ivClose) {
            finish()
        } else if (v == binding.btnShowDialog) {
            StatisticsTracker.onEvent(
                StringDecoder.decode("", "")
            )
            CloseDialogFragment().show(
                supportFragmentManager,
                StringDecoder.decode("", "")
            )
        } else if (v == binding.btnWithdrawal) {
            StatisticsTracker.onEvent(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            startActivity(Intent(this, WithdrawalActivity::class.java))
        } else if (v == binding.btnWatchAd) {
            showSearch(StringDecoder.decode("", ""))
            StatisticsTracker.onEvent(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            // On load, the ad for ID 2000 is shown with InterstitialAdCallback after the dialog is
            // dismissed. On failure, guideShown is cleared so a later reward is not treated as
            // guided.
            AdSlotManager.instance.loadAd(
                2000,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdInstance) {
                        dismissPrimaryDialog()
                        adFlyweight.show12(
                            this@WithdrawActivity,
                            binding.flAdContainer,
                            InterstitialAdCallback(this@WithdrawActivity)
                        )
                    }

                    override fun onAdFailed() {
                        dismissPrimaryDialog()
                        ToastCaller.show("", "", ToastHelper)
                        guideShown = false
                    }
                },
                scope = lifecycleScope
            )

        }
    }

    override fun getOrientation() = -1

    /**
     * Posts one of two events on the bus: ChannelKey when the intent asked for guides, FlagHolder
     * otherwise.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (shouldShowGuide) {
            val event = ChannelKey("")
            EventBusProvider.get(EventBusCore::class.java)
                .postEvent(ChannelKey::class.java.name, event, 0L)
        } else {
            val event = FlagHolder("")
            EventBusProvider.get(EventBusCore::class.java)
                .postEvent(FlagHolder::class.java.name, event, 0L)
        }
    }

    // 金币余额与折算金额
    class CoinCountCollector(private val activity: WithdrawActivity) : FlowCollector<Int> {
        /**
         * Divides the balance by 10000 for the money text; for example, 25000 coins gives 2.5
         * before formatDecimal(2).
         */
        override suspend fun emit(value: Int) {
            activity.binding.countView.text = value.toString()
            activity.binding.moneyView.text = activity.getString(
                com.app.mobile.ui.core.R.string.C2xxCxxx535,
                (value / 10000f).formatDecimal(2).toString()
            )
        }
    }

    // 提现档位列表，按 flag 末段数字排序
    class SortedListCollector(private val activity: WithdrawActivity) : FlowCollector<List<CoinState>?> {
        override suspend fun emit(value: List<CoinState>?) {
            // Null emissions are ignored; a non-null list reaches the adapter as a sorted copy.
            value?.let { activity.adapter.setItems(it.sortedWith(SortKeyComparator()), true) }
        }
    }

    /**
     * Only forwards the ad result fields to ParamChecker; clicks, closes and failures are ignored.
     */
    class EmptyAdCallback : AdEventListener {
        override fun onAdClicked() {}
        override fun onAdClosed() {}
        override fun onAdFailed(adError: AppError) {}
        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        }
    }

    // 激励视频广告回调：汇报任务，发放金币后计一次广告观看
    class InterstitialAdCallback(private val activity: WithdrawActivity) : AdEventListener {
        override fun onAdClicked() {}

        /**
         * Preloads ID 2000 again once the ad closes.
         */
        override fun onAdClosed() {
            AdSlotManager.instance.loadAdWithDefaults(2000)
        }

        override fun onAdFailed(adError: AppError) {
            activity.dismissPrimaryDialog()
            ToastCaller.show("", "", ToastHelper)
            activity.guideShown = false
        }

        /**
         * The ad result is reported through TaskReporter. Only its onReward callback shows a
         * dialog and counts the view, while onError just closes the dialog and clears guideShown.
         */
        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            activity.showSearch(StringDecoder.decode("", ""))
            TaskReporter.reportTask(
                uuid,
                StringDecoder.decode("", ""),
                slotId,
                platformId,
                adId,
                price,
                adActivityTime,
                object : RewardCallback {
                    override fun onError(code: Int, message: String) {
                        activity.dismissPrimaryDialog()
                        activity.guideShown = false
                    }

                    override fun onReward(rewardCoinNumber: Long) {
                        activity.dismissPrimaryDialog()
                        // A guided run shows CoinRewardDialog2, whose dismissal opens the
                        // wallet-item guide; any other run shows the plain coin task dialog. The
                        // Long reward is narrowed with toInt.
                        if (activity.guideShown) {
                            val dialog = CoinRewardDialog2.newInstance(rewardCoinNumber.toInt())
                            dialog.dismissListener = object : ActivityCallback {
                                override fun attach(activity: FragmentActivity) {
                                    this@InterstitialAdCallback.activity.showRecyclerGuide()
                                }
                            }
                            dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                        } else {
                            createCoinTaskDialog(rewardCoinNumber.toInt(), StringDecoder.decode("", ""))
                                .show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                        }
                        // Counted only after a reward, so the VIEW_COUNT_DISCONTENT message
                        // reflects rewarded views.
                        AdViewCounter.incrementAdViewCount()
                        activity.guideShown = false
                    }
                },
                activity.lifecycleScope
            )
        }
    }

    // 到账弹窗关闭后继续下一档
    class WithdrawDialogCallback(private val walletItemData: CoinState) : ActivityCallback {
        override fun attach(activity: FragmentActivity) {
        }
    }

    // 带文字的引导提示
    class CoinTipViewFactory : GuideConfig {
        /**
         * Builds the text tip shown with btnWatchAd in showWithdrawGuide. The gravity, anchor and
         * offsets below go to GuideBuilder through addComponent.
         */
        override fun createView(inflater: LayoutInflater): View {
            val tipBinding = CoinTipBinding.inflate(inflater)
            tipBinding.tipText.text = StringDecoder.decode("", "")
            return tipBinding.tipLayout
        }

        override fun getGravity(): Int = 48

        override fun getAnchor(): Int = 4

        override fun getXOffset(): Int = 0

        override fun getYOffset(): Int = 10
    }

    // 布局引导提示
    class BannerTipViewFactory : GuideConfig {
        /**
         * Layout-only tip for showRecyclerGuide; no text is set in code and both offsets are zero.
         */
        override fun createView(inflater: LayoutInflater): View {
            val tipBinding = BannerTipBinding.inflate(inflater)
            return tipBinding.tipLayout
        }

        override fun getGravity(): Int = 32

        override fun getAnchor(): Int = 5

        override fun getXOffset(): Int = 0

        override fun getYOffset(): Int = 0
    }
}
