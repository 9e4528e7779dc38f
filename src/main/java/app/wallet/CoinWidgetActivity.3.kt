/*
 * Runs a wallet screen where the user picks a withdrawal item from a two-column grid, sees a
 * balance, and reaches coin collection through ads, login prompts and dialogs. setupContent wires
 * clicks, event-bus subscriptions and two flow collectors that keep tvBalance, the adapter items
 * and the withdraw tip in step with WalletManager.rateFlow and CoinRepository. The main button
 * goes through onMainButtonClick, which picks an empower, novice, direct-collect or ad path, and
 * most paths end in collectCoins. Nested classes stand in for lambdas, collectors and listeners;
 * each keeps a reference to the activity and calls its public members. State shared across these
 * paths lives in WalletManager and UserManager, while coinAdapter.selectedPosition decides which
 * item is acted on.
 */
package app.wallet

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads2.AdDisplay as AdFlyweight
import app.analytics.EventTracker
import app.config.ActivityCallback
import app.config.BaseSearchActivity
import app.config.GridSpacingItemDecoration
import app.context.ToastHelper
import app.context.setGone
import app.context.setVisible
import app.databinding.ActivityCoinWidgetBinding
import app.dialog.LoadingDialog
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.launch.SplashAdManager
import app.luckydraw.NoviceWalletDialog
import app.context.ToastHelper as ErrorReporter
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import media.RawPlayer
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.webview2.WebActivity2
import app.wechat.login.ErrorInfo
import app.wechat.login.WeChatLoginManager
import app.window.getStatusBarHeight
import app.window.setStatusBarTransparent
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder
import android.os.Build
import ads.error.AppError
import adui.FragmentDialogs
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.model.AdEvent
import app.reward.dialog.RemainingChancesDialog
import app.reward.dialog.WithdrawDialog as RewardAmountDialog
import app.wallet.ConfirmDialogListener as CoinEmpowerConfirmListener
import app.wallet.LoadingDialogFragment as ActivityCallbackDialogFragment
import app.wallet.AdWaitDialogFragment as AdWaitFragment
import com.app.mobile.ui.core.createCoinTaskDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts as its own WithdrawItemCallback and ActionCallbacks, so the same instance is handed to
 * WalletV2Adapter and receives WeChat auth outcomes through WechatAuthListener.
 */
class CoinWidgetActivity: BaseSearchActivity(), WithdrawItemCallback, ActionCallbacks {
    /**
     * Inflated on first access through ViewBindingFactory, under a synchronized lazy, so nested
     * collectors and callbacks reuse this one binding.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewBindingFactory(this))
    /**
     * Dismissed when an interstitial closes or fails to load; DialogFactory creates the instance
     * on first access.
     */
    val adDialogHolder: LoadingDialog by lazy(DialogFactory)
    /**
     * selectedPosition of -1 means no item is selected; onMainButtonClick and showWithdrawDialog
     * both branch on that value.
     */
    val coinAdapter by lazy { WalletV2Adapter(this, this) }
    /**
     * Stays null until setupContent runs; while null, requestWidgetPin does nothing.
     */
    var appWidgetManager: AppWidgetManager? = null
    override val viewModel by viewModels<SplashAdManager>()

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Compares the raw rateFlow value with the item's cash: if it covers the cash and flag is set,
     * the tip uses the enabled style; otherwise it shows the shortfall.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        if (WalletManager.rateFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.ivWithdrawTip.setImageResource(R.drawable.ic_withdraw_tip_enabled)
            binding.tvWithdrawTip.text = StringDecoder.decode("", "")
            binding.tvWithdrawTip.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        } else {
            binding.ivWithdrawTip.setImageResource(R.drawable.ic_withdraw_tip_disabled)
            binding.tvWithdrawTip.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            // Shortfall is scaled by 100, e.g. cash 500 with rateFlow 320 gives (500 - 320) / 100f
            // = 1.8 appended to the prefix.
            binding.tvWithdrawTip.text = StringDecoder.decode("", "") + (withdrawItemData.cash - WalletManager.rateFlow.value) / 100f + ""
        }
        // Rebinds the whole grid so the selected item's look matches the new tip.
        coinAdapter.notifyDataSetChanged()
        binding.layoutWithdrawTip.setVisible()
        binding.btnWithdraw.setImageResource(R.drawable.btn_withdraw_selected)
    }

    override fun setupContent() {
        this.setStatusBarTransparent(true)
        (binding.ivBack.layoutParams as ConstraintLayout.LayoutParams).setMargins(resources.getDimension(R.dimen.back_button_margin).toInt(), (resources.getDimension(R.dimen.back_button_margin) + this.getStatusBarHeight()).toInt(), 0, 0)
        appWidgetManager = AppWidgetManager.getInstance(this)
        // Preloads ad slot 2000, which the collect and ad paths below request again.
        AdSlotManager.getInstance().loadAdWithDefaults(2000)
        binding.ivBack.setOnClickListener { onCloseClick(it) }
        binding.tvHelp.setOnClickListener { onHelpClick(it) }
        binding.tvWithdrawRecord.setOnClickListener { onWidgetSettingsClick(it) }
        // ErrorInfo events are delivered on the main thread while the activity is at least
        // CREATED; WechatAuthListener routes the outcome back to onAccept or onDecline.
        ServiceLocator.get(EventBus::class.java).subscribe(this, ErrorInfo::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: ErrorInfo ->
            WeChatLoginManager.handleAuthResponse(this, event, WechatAuthListener(this))
        }
        // launchWhenCreated pauses collection while the lifecycle is below CREATED; each emission
        // rewrites the balance text.
        this.lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect(CounterTextCollector(this@CoinWidgetActivity))
        }
        // Sets the balance once right away with the same formula as CounterTextCollector, e.g.
        // rate 1500 and ratio 100 display "15.0".
        binding.tvBalance.text = "${WalletManager.rateFlow.value.toFloat() / TaskManager.getTaskStore().getRatio()}"
        this.lifecycleScope.launchWhenCreated {
            // Each item list emitted is sorted, pushed to the adapter, and its first entry drives
            // the withdraw tip.
            CoinRepository.getStore().getFlow().collect(SortedItemsCollector(this@CoinWidgetActivity))
        }
        binding.recyclerView.adapter = coinAdapter
        val space = resources.getDimension(R.dimen.grid_item_spacing).toInt()
        // Two columns, with the same spacing horizontally and vertically.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, space, space, false))
        binding.btnWithdraw.setOnClickListener { onMainButtonClick(it) }
        // The withdraw dialog is shown only once when requested; otherwise an ad follows after a short delay
        if (WalletManager.showWithdrawOnce) {
            showWithdrawDialog()
            // Clearing the flag means later openings of this screen take the delayed-ad branch.
            WalletManager.showWithdrawOnce = false
        } else {
            // The delay runs in lifecycleScope, so the ad request is cancelled if the activity is
            // destroyed within the 2000 ms.
            this.lifecycleScope.launch {
                delay(2000)
                // Passing false means the ad result will not start collectCoins.
                this@CoinWidgetActivity.showInterstitialAd(false)
            }
        }
        updateProgress()
        // Subscribed only while STARTED; each TaskRecord launches a TaskCompletedAction, which may
        // play the coin animation.
        ServiceLocator.get(EventBus::class.java).subscribe(this, TaskRecord::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { record: TaskRecord ->
            this.lifecycleScope.launch(block = TaskCompletedAction(record, this@CoinWidgetActivity))
        }
    }

    override fun onAccept() {
        dismissPrimaryDialog()
    }

    /**
     * Unlike onAccept, a decline also reports a message through ErrorReporter after closing the
     * dialog.
     */
    override fun onDecline() {
        dismissPrimaryDialog()
        ErrorReporter.report("", "", ToastHelper)
    }

    override fun onDefer() {}

    override fun onReview() {}

    /**
     * launchWhenResumed holds the dialog back until the activity is resumed, so a reward arriving
     * while paused shows on return.
     */
    fun playCoinAnimation(coinNum: Int) {
        this.lifecycleScope.launchWhenResumed(CoinDialogLauncher(coinNum, this@CoinWidgetActivity))
    }

    /**
     * In test mode the bar has a max of 7, the same threshold ShowDialogAction checks; e.g. a
     * daily count of 4 shows a 4/7 bar and "4". The click listener is set again on every call.
     */
    fun updateProgress() {
        if (WalletManager.isTestMode()) {
            binding.layoutProgress.setVisible()
            binding.progressBar.max = 7
            binding.progressBar.progress = UserManager.getDailyCount()
            binding.tvProgress.text = UserManager.getDailyCount().toString()
            binding.btnProgress.setOnClickListener { onDialogClick(it) }
        } else binding.layoutProgress.setGone()
    }

    /**
     * Requests slot 1020; when it loads, a fresh default load for 1020 is queued before the ad
     * shows in adContainer, and collect is passed to AdListener to decide whether collectCoins
     * follows.
     */
    fun showInterstitialAd(collect: Boolean) {
        AdSlotManager.getInstance().loadAd(1020, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) { // on ad load success
                AdSlotManager.getInstance().loadAdWithDefaults(1020)
                adFlyweight.show12(this@CoinWidgetActivity, binding.adContainer, AdListener(this@CoinWidgetActivity, collect))
            }

            override fun onAdFailed() { // on ad load fail
                adDialogHolder.dismissAllowingStateLoss()
            }
        }, scope = this@CoinWidgetActivity.lifecycleScope)
    }

    /**
     * Tracks an event, covers the wait with the search dialog and loads slot 2000; either outcome
     * dismisses that dialog. On success AdShowCallback reports the task and refreshes progress
     * when the ad closes.
     */
    fun showAdThenCollect() {
        EventTracker.trackEvent(StringDecoder.decode("", ""))
        showSearchDialog()
        AdSlotManager.getInstance().loadAd(2000, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) { // on ad load success
                dismissSearchDialog()
                adFlyweight.show12(this@CoinWidgetActivity, binding.adContainer, AdShowCallback(this@CoinWidgetActivity, this@CoinWidgetActivity))
            }

            override fun onAdFailed() { // on ad load fail
                this@CoinWidgetActivity.dismissSearchDialog()
                ErrorReporter.report("", "", ToastHelper)
            }
        }, scope = this@CoinWidgetActivity.lifecycleScope)
    }

    /**
     * Logged-in users get a LoadingDialogFragment whose dismissListener tracks a one-time event
     * and loads slot 2000 with AdDisplayCallback; other users get CoinEmpowerFragment instead.
     */
    fun collectCoins() {
        EventTracker.trackEvent(StringDecoder.decode("", ""))
        if (UserManager.isLoggedIn()) {
            showSearch(StringDecoder.decode("", ""))
            ActivityCallbackDialogFragment().apply {
                this.dismissListener = object: ActivityCallback {
                    override fun attach(activity: FragmentActivity) {
                        EventTracker.trackEventOnce(StringDecoder.decode("", ""))
                        AdSlotManager.getInstance().loadAd(2000, listener = AdDisplayCallback(this@CoinWidgetActivity), scope = this@CoinWidgetActivity.lifecycleScope)
                    }
                }
            }.show(supportFragmentManager, StringDecoder.decode("", ""))
            // Requests a default load for slot 2000 right after the loading dialog is shown.
            AdSlotManager.getInstance().loadAdWithDefaults(2000)
        } else {
            CoinEmpowerFragment().apply { this.setListener(CoinEmpowerConfirmListener(this)) }.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * Plays the withdraw sound only while the banner flag is on, then turns the flag off so the
     * sound plays once.
     */
    private fun showWithdrawDialog() {
        if (WalletManager.isBannerEnabled()) {
            RawPlayer.play(R.raw.sound_withdraw)
            WalletManager.disableBanner()
        }
        AdWaitFragment().apply {
            // The first wallet item is passed as JSON text; when there is no first item, Kotlin's
            // nullable toString makes the argument "null".
            this.arguments = Bundle().apply { this.putString(StringDecoder.decode("", ""), WalletManager.getFirstWalletItem()?.toJson().toString()) }
            this.dataSource = object: WalletItemCallback {
                override fun onWalletItem(walletItemData: CoinState?) {
                    // Withdraw directly when the first wallet item is affordable, has quota left and allows withdrawal
                    if (WalletManager.getFirstWalletItem()?.let { WalletManager.balanceFlow.value >= it.coin } == true &&  WalletManager.getFirstWalletItem()?.remain ?: 0 > 0 &&  WalletManager.getFirstWalletItem()?.additional?.canWithDraw == true) {
                        this@CoinWidgetActivity.collectCoins()
                    } else NoviceWalletDialog.show(this@apply.childFragmentManager, coinAdapter.items[if (coinAdapter.selectedPosition != -1) coinAdapter.selectedPosition else 0])
                }
            }
            this.dismissListener = object : ActivityCallback {
                override fun attach(activity: FragmentActivity) {
                    // The follow-up AdFragment appears only while fewer than 5 ads are counted.
                    if (WalletManager.getAdCount() < 5) {
                        AdFragment().newInstance(2).apply {
                            this.setListener(AdDialogCallback(this@CoinWidgetActivity, this))
                            this.show(this@CoinWidgetActivity.supportFragmentManager, StringDecoder.decode("", ""))
                        }
                    }
                }
            }
        }.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun onCloseClick(view: View) {
        this.finish()
    }

    private fun onHelpClick(view: View) {
        WebActivity2.start( this@CoinWidgetActivity, StringDecoder.decode("", "") )
    }

    private fun onWidgetSettingsClick(view: View) {
        startActivity(Intent(this@CoinWidgetActivity, WithdrawalActivity::class.java))
    }

    /**
     * After the default back handling, a FlagHolder event is posted on the bus keyed by its class
     * name.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ServiceLocator.get(EventBus::class.java).post(FlagHolder::class.java.name, FlagHolder(""), 0L)
    }

    /**
     * Checks run in this order: a selection is required, then the empower prompt, then novice
     * handling, then affordability, then an ad fallback.
     */
    private fun onMainButtonClick(view: View) {
        if (coinAdapter.selectedPosition != -1) {
            if (WalletManager.shouldShowEmpower()) {
                RawPlayer.play(R.raw.sound_empower)
                // onEmpowerShown is called right after showing the dialog, so shouldShowEmpower
                // decides whether it appears again.
                CoinEmpowerFragment().apply { this.setListener(CoinEmpowerDialogCallback(this, this@CoinWidgetActivity)) }
                    .show(this@CoinWidgetActivity.supportFragmentManager, StringDecoder.decode("", ""))
                WalletManager.onEmpowerShown()
            } else {
                // Guards against a selection left over from a longer list after the items changed.
                if (coinAdapter.selectedPosition < coinAdapter.items.size) {
                    if (coinAdapter.items[coinAdapter.selectedPosition].fakeNovice || coinAdapter.items[coinAdapter.selectedPosition].novice) {
                        // Novice items go through showWithdrawDialog and stop here until 5 ads are
                        // counted; after that, the same three checks as in showWithdrawDialog
                        // decide.
                        if (WalletManager.getAdCount() < 5) {
                            this@CoinWidgetActivity.showWithdrawDialog()
                            return
                        }
                        if (WalletManager.getFirstWalletItem()?.let { WalletManager.balanceFlow.value >= it.coin } == true && WalletManager.getFirstWalletItem()?.remain ?: 0 > 0 && WalletManager.getFirstWalletItem()?.additional?.canWithDraw == true) {
                            this@CoinWidgetActivity.collectCoins()
                        } else NoviceWalletDialog.show(supportFragmentManager, coinAdapter.items[coinAdapter.selectedPosition])
                    } else if (WalletManager.rateFlow.value >= coinAdapter.items[coinAdapter.selectedPosition].cash && coinAdapter.items[coinAdapter.selectedPosition].flag != null) {
                        collectCoins()
                    } else {
                        showSearchDialog()
                        // The search dialog shown above is dismissed by AdFlyweightCallback
                        // whether the ad loads or fails.
                        AdSlotManager.getInstance().loadAd(2000, listener = AdFlyweightCallback(this@CoinWidgetActivity), scope = lifecycleScope)
                    }
                }
            }
        } else ErrorReporter.report("", "", ToastHelper)
    }

    private fun onDialogClick(view: View) {
        lifecycleScope.launch(block = ShowDialogAction(this@CoinWidgetActivity))
    }

    /**
     * Runs only when the launcher supports pinning; the widget is marked pinned as soon as the
     * request is made, without waiting for the user's answer.
     */
    @RequiresApi(26)
    fun requestWidgetPin() {
        val componentName = ComponentName(this, WidgetProvider::class.java)
        appWidgetManager?.let {
            if (it.isRequestPinAppWidgetSupported) {
                AppWidgetManager.getInstance(this).requestPinAppWidget(componentName, null, null)
                WalletManager.markWidgetPinned()
            }
        }
    }

    /**
     * Supplies the lazy initializer for binding by inflating with the activity's layoutInflater.
     */
    class ViewBindingFactory(private val activity: CoinWidgetActivity) : () -> ActivityCoinWidgetBinding {
        override fun invoke(): ActivityCoinWidgetBinding = ActivityCoinWidgetBinding.inflate(activity.layoutInflater)
    }

    object DialogFactory : () -> LoadingDialog {
        override fun invoke(): LoadingDialog = LoadingDialog()
    }

    /**
     * Forwards accept and decline to the activity; defer and review do nothing.
     */
    class WechatAuthListener(private val activity: CoinWidgetActivity) : ActionCallbacks {
        override fun onAccept() = activity.onAccept()
        override fun onDecline() = activity.onDecline()
        override fun onDefer() {}
        override fun onReview() {}
    }

    class CounterTextCollector(private val activity: CoinWidgetActivity) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            activity.binding.tvBalance.text = "${value.toFloat() / TaskManager.getTaskStore().getRatio()}"
        }
    }

    /**
     * Items are ordered by ItemValueComparator before reaching the adapter; an empty list clears
     * the grid but leaves the current tip unchanged.
     */
    class SortedItemsCollector(private val activity: CoinWidgetActivity) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            val sortedList = value.sortedWith(ItemValueComparator())
            activity.coinAdapter.setItems(sortedList, true)
            if (sortedList.isNotEmpty()) activity.onWithdrawItem(sortedList.first())
        }
    }

    /**
     * Only records whose position matches the decoded key trigger the animation, using the
     * record's reward as the coin count.
     */
    class TaskCompletedAction(
        private val record: TaskRecord,
        private val activity: CoinWidgetActivity
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (record.position == StringDecoder.decode("", "")) {
                activity.playCoinAnimation(record.reward)
            }
        }
    }

    /**
     * Builds the coin dialog for coinNum and shows it with the activity's supportFragmentManager.
     */
    class CoinDialogLauncher(
        private val coinNum: Int,
        private val activity: CoinWidgetActivity
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val dialog = createCoinTaskDialog(coinNum)
            val manager = activity.supportFragmentManager
            FragmentDialogs.show("", "", manager, "", "", dialog, manager)
        }
    }

    /**
     * At 7 or more daily counts, logged-in users get the reward dialog and others the empower
     * prompt; below 7, RemainingChancesDialog is shown and may request a widget pin when
     * dismissed.
     */
    class ShowDialogAction(private val widgetActivity: CoinWidgetActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val userManager = UserManager
            if (userManager.dailyCount >= 7) {
                if (userManager.isLoggedIn) {
                    RewardAmountDialog().show(widgetActivity.supportFragmentManager, StringDecoder.decode("", ""))
                } else {
                    EmpowerFragment().apply { setListener(CoinEmpowerConfirmListener(this)) }
                        .show(widgetActivity.supportFragmentManager, StringDecoder.decode("", ""))
                }
            } else {
                RemainingChancesDialog().apply { dismissListener = PinWidgetCallback(widgetActivity) }
                    .show(widgetActivity.supportFragmentManager, StringDecoder.decode("", ""))
            }
        }
    }

    class PinWidgetCallback(private val activity: CoinWidgetActivity) : ActivityCallback {
        /**
         * The parameter shadows the field, so this.activity is needed to reach the stored
         * CoinWidgetActivity.
         */
        override fun attach(activity: FragmentActivity) {
            // Pins only when the policy flag is unset and the API level is 26 or higher, the level
            // requestWidgetPin requires.
            if (!WalletManager.isPolicyAccepted && Build.VERSION.SDK_INT >= 26) {
                this.activity.requestWidgetPin()
            }
        }
    }

    class CoinEmpowerDialogCallback(
        private val fragment: EmpowerFragment,
        private val activity: CoinWidgetActivity
    ) : EmpowerFragment.OnclickEmpowerListener {
        /**
         * Confirming starts a WeChat login; its result later arrives as an ErrorInfo event on the
         * bus subscription in setupContent.
         */
        override fun onConfirm() {
            EventTracker.trackEvent(StringDecoder.decode("", ""))
            WeChatLoginManager.login(activity)
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    class AdDialogCallback(
        private val activity: CoinWidgetActivity,
        private val adFragment: AdFragment
    ) : AdFragment.AdActionListener {
        override fun onConfirm() {
            activity.showAdThenCollect()
            adFragment.dismissAllowingStateLoss()
        }

        /**
         * Declining the ad turns on test mode, so updateProgress then makes the daily progress row
         * visible.
         */
        override fun cancel() {
            WalletManager.enableTestMode()
            activity.updateProgress()
            adFragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Used by showInterstitialAd; collectOnResult carries its collect argument.
     */
    class AdListener(
        private val activity: CoinWidgetActivity,
        private val collectOnResult: Boolean
    ) : AdEventListener {
        override fun onAdResult(
            uuid: String, slotId: Int, platformId: Int, adId: String,
            price: Long, adActivityTime: Long, requestId: String
        ) {
            // Checks the ad identifiers before acting on the result.
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            if (collectOnResult) {
                activity.collectCoins()
            }
        }

        override fun onAdClosed() {
            activity.adDialogHolder.dismissAllowingStateLoss()
        }

        override fun onAdFailed(adError: AppError) {
        }

        override fun onAdClicked() {
        }
    }

    /**
     * Shared by showAdThenCollect and AdFlyweightCallback.
     */
    class AdShowCallback(
        private val activity: CoinWidgetActivity,
        private val callbacks: ActionCallbacks
    ) : AdEventListener {
        override fun onAdResult(
            uuid: String, slotId: Int, platformId: Int, adId: String,
            price: Long, adActivityTime: Long, requestId: String
        ) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            // Reports the ad view as a task event built from the result's fields; requestId is
            // checked but not included in the AdEvent.
            TaskManager.instance.reportTask(
                StringDecoder.decode("", ""),
                AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
            )
        }

        override fun onAdClosed() {
            // Refreshing on close keeps the progress row in step with any task update the ad
            // triggered.
            activity.updateProgress()
        }

        override fun onAdFailed(adError: AppError) {
            ErrorReporter.report("", "", ToastHelper)
        }

        override fun onAdClicked() {
        }
    }

    /**
     * Repeats the listener inside showAdThenCollect without the tracking event, for the ad
     * fallback in onMainButtonClick.
     */
    class AdFlyweightCallback(private val activity: CoinWidgetActivity) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            activity.dismissSearchDialog()
            adFlyweight.show12(activity, activity.binding.adContainer, AdShowCallback(activity, activity))
        }

        override fun onAdFailed() {
            activity.dismissSearchDialog()
            ErrorReporter.report("", "", ToastHelper)
        }
    }
}
