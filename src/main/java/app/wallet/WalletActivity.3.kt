/*
 * Runs the wallet screen: a three-column grid of withdraw items fed from the coin store, a balance
 * label, and an action button that either redeems the selected item, opens a withdraw or novice
 * dialog, or plays a reward ad. Reward ads come from two slots, 1020 and 2000, and any coins they
 * grant reach updateCoins, which shows a coin dialog. WalletManager holds the state the branches
 * share: coin count, balance, ad count and whether the guide has been shown. The guide overlay
 * appears once, on a finished TaskAData event 4, and dismissing it opens the withdraw dialog.
 */
package app.wallet

import app.ads2.AdDisplay as AdFlyweight
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager as AdManager
import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.animation.createEnlargeAnimator
import media.SoundPlayer
import app.config.ActivityCallback
import app.config.BaseSearchActivity
import app.config.GridSpacingItemDecoration
import app.config.StringViewModel as WalletViewModel
import app.bridge.AppContextHolder
import app.context.setGone
import app.context.setVisible
import app.context.windowFocusFlow
import app.luckydraw.NoviceWalletDialog as NoviceVersionDialogHelper
import app.context.ToastHelper as ErrorReporter
import app.event.TaskAData
import eventbus.EventBus as EventBusCore
import eventbus.EventBus as EventBusProvider
import app.analytics.EventTracker as StatisticsTracker
import app.reward.task.TaskManager
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.wallet.databinding.ActivityWalletBinding
import app.webview2.WebActivity2
import app.wechat.login.LoginResult
import app.wechat.login.WeChatLoginUtils
import app.window.WindowHelper
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createAdFragment
import com.app.mobile.ui.core.getAdChannel
import com.binioter.guideview.GuideBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.Strings

/**
 * The adapter reports item picks through onWithdrawItem, and a dialog reports its choice through
 * onAccept, onDecline or onDefer.
 */
class WalletActivity : BaseSearchActivity(), WithdrawItemCallback, ActionCallbacks {
    override val binding by lazy { ActivityWalletBinding.inflate(layoutInflater) }
    override val viewModel: WalletViewModel by viewModels()
    private val adapter by lazy { WalletV2Adapter2(this, this) }
    /**
     * Kept as a field so showGuideOverlay can look up the laid-out cells; the span count of 3
     * matches the spacing decoration set up in setupContent.
     */
    private val layoutManager by lazy { GridLayoutManager(this, 3) }
    private var appWidgetManager: AppWidgetManager? = null

    override fun getScreenName() = Strings.obfuscateBy("", "")

    override fun onAccept() {
        dismissPrimaryDialog()
    }

    /**
     * Declining closes the dialog the same way as accepting, but also reports through
     * ErrorReporter.
     */
    override fun onDecline() {
        dismissPrimaryDialog()
        ErrorReporter.report("", "", AppContextHolder)
    }

    override fun onDefer() {

    }



    override fun initData() {

    }

    /**
     * launchWhenResumed holds the block until the activity is resumed, so a reward that arrives
     * while the activity is paused shows its dialog on return; a count of zero or less shows
     * nothing.
     */
    private fun updateCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            if (coinNum > 0) {
                NewCoinDialogHelper().setCoin(coinNum).show(supportFragmentManager)
            }
        }
    }

    private fun showWithdrawDialog() {
        val fragment = createAdFragment()
        fragment.arguments = Bundle().apply {
            // A safe call followed by toString() turns a missing first item into the text "null"
            // rather than failing.
            putString(Strings.obfuscateBy("", ""), WalletManager.getFirstWalletItem()?.toJson().toString())
        }
        fragment.setWalletItemCallback(object : WalletItemCallback {
            override fun onWalletItem(walletItemData: WalletItem?) {
                // True only when a first item exists and the coin count covers its cost, e.g. coin
                // 100 with count 120; with no first item the let is skipped and null == true is
                // false.
                val reached = WalletManager.getFirstWalletItem()?.let { WalletManager.coinCountFlow.value >= it.coin } == true
                // A missing remain counts as 0 and fails the check, and canWithDraw must be
                // exactly true, so null also falls through to the novice dialog.
                if (reached && (WalletManager.getFirstWalletItem()?.remain ?: 0) > 0
                    && WalletManager.getFirstWalletItem()?.additional?.canWithDraw == true) {
                    redeem()
                    return
                }
                NoviceVersionDialogHelper.show(fragment.childFragmentManager, adapter.items[adapter.selectedIndex])
            }
        })
        fragment.setActivityCallback(object : ActivityCallback  {
            override fun attach(activity: FragmentActivity) {
                // Preloads a slot-1020 ad while fewer than 5 ads have been counted; the click
                // handler uses the same threshold to choose this dialog.
                if (WalletManager.getAdCount() < 5) {
                    loadAd(false)
                }
            }
        })
        fragment.show(supportFragmentManager, Strings.obfuscateBy("", ""))
    }

    /**
     * findViewByPosition returns null for cells that are not laid out, so the highlight covers
     * whichever of the first four cells are on screen.
     */
    private fun showGuideOverlay() {
        SoundPlayer.playSound(R.raw.guide_sound)
        GuideBuilder()
            .setTargetView(
                layoutManager.findViewByPosition(0),
                layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2),
                layoutManager.findViewByPosition(3)
            )
            .setAlpha(216)
            .setHighTargetCorner(20)
            .AaAaaa5a750(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    showWithdrawDialog()
                }

                override fun onShown() {
                }
            })
            .addComponent(AboveAnchorPopupFactory())
            .addComponent(BelowAnchorPopupFactory())
            .createGuide()?.show(this)

        // Marking the guide as shown stops both the delayed banner load and the event-4 handler
        // from running again on later visits.
        WalletManager.setGuideShown()
    }

    /**
     * Only the delayed load in setupContent passes true; the other calls pass false, so their
     * rewards show no coin dialog.
     */
    private fun loadAd(needDes: Boolean) {
        AdManager.instance.loadAd(1020, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                // Slot 1020 is refreshed as soon as an ad is delivered, before that ad is shown.
                AdManager.instance.refreshAd(1020)
                adFlyweight.show12(this@WalletActivity, binding.adContainer, object : AdFlyweight.AdRewardListener {
                    override fun onReward(adId: String, num: Int, dismissed: Boolean) {
                        if (needDes) {
                            updateCoins(num)
                        }
                    }
                })
            }

            override fun onAdFailed() {
            }
        }, scope = lifecycleScope)
    }

    /**
     * A logged-in user gets the loading dialog, whose callback plays a slot-2000 ad. Otherwise
     * EmpowerFragment is shown, and its onDisagree starts WeChat login, whose LoginResult is
     * handled by the observer in setupContent.
     */
    private fun redeem() {
        StatisticsTracker.eventTrack(Strings.obfuscateBy("", ""))
        if (UserManager.isLoggedIn()) {
            showSearch(Strings.obfuscateBy("", ""))
            val dismissListener = object : ActivityCallback {
                override fun attach(activity: FragmentActivity) {
                    StatisticsTracker.eventTrackDefault(Strings.obfuscateBy("", ""))
                    AdManager.instance.loadAd(2000, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            adFlyweight.show12(this@WalletActivity, binding.adContainer, object : AdFlyweight.AdRewardListener {
                                override fun onReward(adId: String, num: Int, dismissed: Boolean) {
                                    updateCoins(num)
                                }
                            })
                        }

                        override fun onAdFailed() {

                        }
                    }, scope = lifecycleScope)
                }
            }
            val loadingDialog = LoadingDialogFragment.newInstance()
            // The listener is attached before show() so it is in place whenever the dialog calls
            // it.
            loadingDialog.dismissListener = dismissListener
            loadingDialog.show(supportFragmentManager, Strings.obfuscateBy("", ""))
            AdManager.instance.refreshAd(2000)
        } else {
            val empowerFragment = EmpowerFragment()
            empowerFragment.setListener(object : EmpowerListener {
                override fun onConfirm() {
                    empowerFragment.dismiss()
                }

                override fun onDisagree() {
                    WeChatLoginUtils.login(this@WalletActivity)
                }

            })
            empowerFragment.show(supportFragmentManager, Strings.obfuscateBy("", ""))
        }
    }

    override fun setupContent() {
        WindowHelper.setImmersive(this, true)
        window.setDimAmount(0f)
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window.setLayout(-1, -1)

        // Immersive mode is applied again each time the ad container's window gains focus; if
        // windowFocusFlow returns null, nothing is collected.
        lifecycleScope.launch {
            binding.adContainer.windowFocusFlow()?.collect { hasFocus ->
                if (hasFocus) {
                    WindowHelper.setImmersive(this@WalletActivity, true)
                }
            }
        }

        appWidgetManager = AppWidgetManager.getInstance(this)
        // Slot 2000 is refreshed up front because redeem and the action button both load from it.
        AdManager.instance.refreshAd(2000)

        binding.widgetButton.setOnClickListener {
            WebActivity2.start(this, Strings.obfuscateBy("", ""))
        }

        binding.backButton.setOnClickListener {
            finish()
        }

        createEnlargeAnimator(binding.actionImage).start()

        // Observed from CREATED on the immediate main dispatcher. Only the matching ad channel
        // shows login failures as a red popup with the error message; other channels pass no
        // failure handler.
        EventBusProvider.get(EventBusCore::class.java).observeEvent(this,
            LoginResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false) { loginResult: LoginResult ->
            if (getAdChannel() == Strings.obfuscateBy("", "")) {
                WeChatLoginUtils.handleLoginResult(this, loginResult, onFailed = {
                    showPopupWindow(it.errorMsg, resources.getColor(R.color.red))
                })
            } else {
                WeChatLoginUtils.handleLoginResult(this, loginResult, null)
            }
        }

        // Shows the balance divided by the task store ratio as a float, e.g. 150 / 100 gives
        // "1.5"; a ratio of 0 yields "Infinity", or "NaN" when the balance is also 0.
        lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect { balance ->
                binding.balanceText.text = (balance.toFloat() / TaskManager.getTaskStore().getRatio()).toString()
            }
        }

        // Sets the text right away so the label is filled before the collector above first runs.
        binding.balanceText.text = (WalletManager.balanceFlow.value.toFloat() / TaskManager.getTaskStore().getRatio()).toString()
        lifecycleScope.launchWhenCreated {
            CoinRounds.getCoinStore().getCoinFlow().collect {
                adapter.submitList(it)
            }
        }

        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = layoutManager

        val space = resources.getDimension(R.dimen.wallet_item_space).toInt()
        val itemDecoration = GridSpacingItemDecoration(3, space, space, false)
        binding.recyclerView.addItemDecoration(itemDecoration)

        // A selectedIndex past the end, including index 0 on an empty list, makes the click do
        // nothing.
        binding.actionImage.setOnClickListener {
            if (adapter.selectedIndex >= adapter.items.size) {
                return@setOnClickListener
            }

            val selected = adapter.items[adapter.selectedIndex]

            // Novice items take a different route. Below 5 counted ads the withdraw dialog opens,
            // and it preloads more ads. From 5 upward the same three redeem checks as the dialog
            // callback decide between redeem and the novice dialog.
            if (selected.fakeNovice || selected.novice) {
                if (WalletManager.getAdCount() >= 5) {
                    val reached = WalletManager.getFirstWalletItem()?.let { WalletManager.coinCountFlow.value >= it.coin } == true
                    if (reached && (WalletManager.getFirstWalletItem()?.remain ?: 0) > 0 && WalletManager.getFirstWalletItem()?.additional?.canWithDraw == true) {
                        redeem()
                    } else {
                        NoviceVersionDialogHelper.show(supportFragmentManager, adapter.items[adapter.selectedIndex])
                    }
                } else {
                    showWithdrawDialog()
                }
            } else {
                // Other items redeem only when the balance covers the cash price and flag is set,
                // e.g. balance 300 against cash 500 plays an ad instead. The progress dialog is
                // hidden whether the ad loads or fails.
                if (WalletManager.balanceFlow.value >= selected.cash && selected.flag != null) {
                    redeem()
                } else {
                    showSearchDialog()
                    AdManager.instance.loadAd(2000, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            hideSearchDialog()
                            adFlyweight.show12(this@WalletActivity, binding.adContainer, object : AdFlyweight.AdRewardListener {
                                override fun onReward(adId: String, num: Int, dismissed: Boolean) {
                                    updateCoins(num)
                                }
                            })
                        }

                        override fun onAdFailed() {
                            hideSearchDialog()
                        }

                    }, scope = lifecycleScope)
                }
            }
        }

        // Until the guide has been shown, load the banner ad after a short delay
        lifecycleScope.launch {
            if (!WalletManager.isGuideShown()) {
                // The flag is read before the delay, so if the guide is shown within that second
                // the banner still loads.
                delay(1000)
                loadAd(true)
            }
        }

        EventBusProvider.get(EventBusCore::class.java).observeEvent(this,
            TaskAData::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false) { event: TaskAData ->
            lifecycleScope.launch {
                // Only event 4 is handled; any other value is ignored.
                when (event.event) {
                    4 -> {
                        if (!WalletManager.isGuideShown() && event.finish) {
                            showGuideOverlay()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts a FlagHolder under its class name with no delay after super.onDestroy(), then
        // requests a slot-1020 ad whose reward, with needDes false, shows no dialog.
        val flagHolder = FlagHolder("")
        EventBusProvider.get(EventBusCore::class.java).postEvent(FlagHolder::class.java.name, flagHolder, 0L)
        loadAd(false)
    }

    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        // toInt() drops any fraction before comparing, e.g. 499.9 becomes 499 and against a cash
        // price of 500 shows the hint; a null flag also shows it.
        if (WalletManager.balanceFlow.value.toInt() < withdrawItemData.cash || withdrawItemData.flag == null) {
            binding.hintView.setVisible()
        } else {
            binding.hintView.setGone()
        }
        // Redraws every cell so the grid reflects the new pick.
        adapter.notifyDataSetChanged()
    }

    override fun onReview() {}

    companion object {
        /**
         * Lets outside callers open the same withdraw dialog that dismissing the guide opens.
         */
        fun onGuideDismiss(activity: WalletActivity) = activity.showWithdrawDialog()
    }
}
