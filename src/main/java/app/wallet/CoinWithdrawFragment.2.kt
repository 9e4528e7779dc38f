/*
 * Runs a wallet dialog that shows the coin balance, a two-column grid of withdraw options and a
 * seven-day sign-in bar, and routes withdraw-button taps to confirmation dialogs or rewarded ads.
 * initView wires every listener and event observer and must run after the binding exists, because
 * each step calls requireBinding. The adapter reports a chosen option through onWithdrawItem,
 * which updates the status area; the withdraw button then branches on adapter.selectedPosition,
 * the item's type and the shared WalletRepository state (coinBalance, adCountFlow,
 * currentWalletItem). Ad loads pair notifyHostRefresh with requestHostCancel on load and on
 * dismissal.
 */
package app.wallet

import app.wallet.WalletItemCallback as WalletItemListener
import com.app.mobile.ui.core.createAdFragment
import app.wallet.WalletManager as WalletRepository
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager as AdManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads2.AdDisplay as AdFlyweight
import app.analytics.EventTracker as StatisticsTracker
import app.config.ActivityActionCallback
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment
import app.config.GridSpacingItemDecoration
import app.config.LifecycleScopeHelper as LifecycleScopes
import app.context.AppContext
import app.context.layoutFlow
import app.context.setGone
import app.context.setVisible
import app.databinding.FragmentCoinWithdrawBinding
import app.dialog.LoadingDialog
import eventbus.EventBus as AppEventBus
import eventbus.EventBus as EventBusProvider
import app.reward.task.TaskManager
import app.wallet.CoinEvent
import JallaRo.ActionCallbacks
import app.reward.SignInPrefs as SignInManager
import media.SoundPlayer
import app.reward2.TaskRecord as TaskRewardEvent
import app.reward2.TaskRewardHandler
import app.context.ToastHelper
import app.webview2.WebActivity2
import app.luckydraw.NoviceWalletDialog as WithdrawConfirmDialog
import app.luckydraw.NoviceWalletDialog
import app.channel.ChannelManager as AppInfo
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CoinWithdrawFragment : BaseBindingDialogFragment<FragmentCoinWithdrawBinding>(),
    WithdrawItemCallback, ActionCallbacks {

    /**
     * Created on first access with this fragment as its WithdrawItemCallback, so a selection in
     * the grid reaches onWithdrawItem; requireActivity means that first access must happen while
     * attached.
     */
    val adapter: WalletV2Adapter by lazy { WalletV2Adapter(requireActivity(), this) }
    /**
     * Set in initView and read only by showPinWidget; while still null, the pin-support check
     * evaluates to false and no pin request is made.
     */
    var appWidgetManager: AppWidgetManager? = null
    /**
     * Lazily created; loadRewardAd dismisses it when a reward ad is closed.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog() }

    override fun getBlurRadius(): Float = 0.0f
    override fun getDefaultPosition(): Int = -1
    override fun getInitialIndex(): Int = -1

    override fun getPageName(): String = ""

    override fun initData() {}

    /**
     * Passing false lets the fragment framework attach the returned view itself.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCoinWithdrawBinding =
        FragmentCoinWithdrawBinding.inflate(inflater, container, false)

    override fun initView() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        lifecycleScope.launch {
            requireBinding().adContainer?.layoutFlow()?.collect { }
        }
        // Preloads slot 2000, the same id that the insufficient-balance path, watchRewardAd and
        // showWithdrawDialog later load.
        AdManager.getInstance().preloadAd(2000)

        requireBinding().closeButton.setOnClickListener { dismissAllowingStateLoss() }
        requireBinding().helpButton.setOnClickListener { WebActivity2.start(requireActivity(), "") }
        requireBinding().recordButton.setOnClickListener {
            startActivity(Intent(requireActivity(), WithdrawalActivity::class.java))
        }

        // Task reward events are delivered on the main thread while this fragment is at least
        // CREATED; the handler casts the host activity to ActivityCallback, so a host that does
        // not implement it throws ClassCastException.
        EventBusProvider.get(AppEventBus::class.java).observeEvent(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: TaskRewardEvent ->
            TaskRewardHandler.handle(requireActivity() as ActivityCallback, event) { }
        }

        lifecycleScope.launchWhenCreated {
            WalletRepository.coinBalance.collect { }
        }
        // Computed once from the current balance, e.g. 5000 coins with a ratio of 10000 shows
        // "0.5"; being float division, a ratio of 0 yields Infinity (NaN for a zero balance)
        // instead of an exception.
        requireBinding().balanceText.text =
            (WalletRepository.coinBalance.value.toFloat() / TaskManager.taskStore.getRatio()).toString()

        lifecycleScope.launchWhenCreated {
            WalletDatabaseProvider.withdrawDao().observeRecords().collect { }
        }

        requireBinding().recycler.adapter = adapter
        // The same dimension is used for horizontal and vertical spacing across two columns.
        val spacing = resources.getDimension(R.dimen.wallet_grid_spacing).toInt()
        requireBinding().recycler.addItemDecoration(GridSpacingItemDecoration(2, spacing, spacing, false))

        requireBinding().withdrawButton.setOnClickListener {
            // -1 means nothing is selected, which falls through to the toast at the end.
            if (adapter.selectedPosition != -1) {
                // The novice dialog takes precedence over any item logic and is marked shown, so
                // the next tap proceeds to the item checks.
                if (WalletRepository.shouldShowNoviceDialog()) {
                    SoundPlayer.play(R.raw.sound_withdraw)
                    val dialog = NoviceWalletDialog()
                    dialog.setCallback { }
                    dialog.show(requireActivity().supportFragmentManager, "")
                    WalletRepository.markNoviceDialogShown()
                } else if (adapter.selectedPosition < adapter.items.size) {
                    val item = adapter.items[adapter.selectedPosition]
                    if (!item.isNewcomerItem && !item.isDailyItem) {
                        // Regular item: for example, a balance of 3000 against cash 3000 with a
                        // non-null flag opens the withdraw dialog, while cash 5000 starts an ad on
                        // slot 2000 instead.
                        if (WalletRepository.coinBalance.value >= item.cash && item.flag != null) {
                            showWithdrawDialog()
                        } else {
                            notifyHostRefresh()
                            AdManager.getInstance().loadAd(
                                2000,
                                listener = object : AdLoadListener {
                                    override fun onAdLoaded(ad: AdFlyweight) {
                                        requestHostCancel()
                                        ad.show(requireActivity(), requireBinding().adContainer) { }
                                    }

                                    override fun onAdDismissed() {
                                        requestHostCancel()
                                    }
                                },
                                scope = lifecycleScope
                            )
                        }
                    } else {
                        // Newcomer or daily items need at least five prior withdrawals before the
                        // wallet-item checks; below five, the coin dialog is shown.
                        if (WalletRepository.withdrawCount() >= 5) {
                            val walletItem = WalletRepository.currentWalletItem()
                            // All three must hold: ad count at least the item's coin value, remain
                            // above 0 (a null remain counts as 0) and canWithDraw true (a null
                            // additional fails). For example, ad count 10, coin 10, remain 1 and
                            // canWithDraw true opens the withdraw dialog.
                            if (walletItem != null && WalletRepository.adCountFlow.value >= walletItem.coin &&
                                (WalletRepository.currentWalletItem()?.remain ?: 0) > 0 &&
                                WalletRepository.currentWalletItem()?.additional?.canWithDraw == true
                            ) {
                                showWithdrawDialog()
                                return@setOnClickListener
                            }
                            // When any condition fails, the selected item is handed to the
                            // confirmation dialog instead.
                            WithdrawConfirmDialog.show(
                                requireActivity().supportFragmentManager,
                                adapter.items[adapter.selectedPosition]
                            )
                        } else {
                            showCoinDialog()
                        }
                    }
                }
            } else {
                ToastHelper.show("", "", AppContext)
            }
        }

        // One-shot flag: the coin dialog shows once and the flag is cleared; otherwise a reward ad
        // loads after two seconds, a delay that is cancelled if the fragment's lifecycle ends
        // first.
        if (WalletRepository.pendingCoinDialog) {
            showCoinDialog()
            WalletRepository.pendingCoinDialog = false
        } else {
            lifecycleScope.launch {
                delay(2000L)
                loadRewardAd(false)
            }
        }

        bindProgress()

        // Coin events are observed only while the fragment is at least STARTED.
        EventBusProvider.get(AppEventBus::class.java).observeEvent(
            this,
            CoinEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: CoinEvent ->
            lifecycleScope.launch { }
        }
    }

    /**
     * Shows or hides the sign-in block; the bar has a fixed maximum of 7, so 3 signed days fills
     * three sevenths, and ProgressBar clamps larger counts to 7.
     */
    fun bindProgress() {
        if (WalletRepository.isSignInEnabled()) {
            requireBinding().signInLayout.setVisible()
            val progressBar = requireBinding().signInProgress
            progressBar.max = 7
            progressBar.progress = SignInManager.signedDays()
            requireBinding().signInDaysText.text = SignInManager.signedDays().toString()
            requireBinding().signInButton.setOnClickListener {
                val owner = ProcessLifecycleOwner.get()
                // Launched on the IO dispatcher under the process lifecycle owner, so the work is
                // not tied to this dialog's own lifecycle.
                LifecycleScopes.from("", "", owner, owner).launch(Dispatchers.IO) { }
            }
        } else {
            requireBinding().signInLayout.setGone()
        }
    }

    /**
     * Accept and decline both dismiss the progress indicator; only decline also shows a toast.
     */
    override fun onAccept() {
        dismissProgress()
    }

    override fun onDecline() {
        dismissProgress()
        ToastHelper.show("", "", AppContext)
    }

    override fun onDefer() {}

    /**
     * Called from the adapter on selection. When the balance covers the cash and flag is non-null,
     * the available icon is shown; otherwise the shortfall is shown in hundredths, e.g. cash 5000
     * and balance 3000 show 20.0.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItemData) {
        val balance = WalletRepository.coinBalance
        if (balance.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            requireBinding().statusIcon.setImageResource(R.drawable.ic_withdraw_available)
            requireBinding().amountText.text = ""
            requireBinding().amountText.setTextColor(Color.parseColor(""))
        } else {
            requireBinding().statusIcon.setImageResource(R.drawable.ic_withdraw_unavailable)
            requireBinding().amountText.setTextColor(Color.parseColor(""))
            val prefix = ""
            requireBinding().amountText.text = "$prefix${(withdrawItemData.cash - balance.value) / 100.0f}"
        }

        // Full refresh so the adapter can redraw the selection state, then the progress area and
        // the selected button image are shown.
        adapter.notifyDataSetChanged()
        requireBinding().progressLayout.setVisible()
        requireBinding().withdrawButton.setImageResource(R.drawable.bg_withdraw_selected)
    }

    fun loadRewardAd(showDialog: Boolean) {
        // Only on the target channel is the first reward ad switched to 1022 and the shown mark
        // recorded; other channels always load 1020.
        val isTargetChannel = AppInfo.getChannel() == ""
        // The first reward ad on the target channel uses ad 1022 instead of 1020.
        var adId = 1020
        if (isTargetChannel) {
            if (WalletRepository.isFirstRewardAd()) {
                adId = 1022
            }
            WalletRepository.markRewardAdShown()
        }
        AdManager.getInstance().loadAd(
            adId,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    // Once any reward ad loads, slot 1020 is preloaded for the next request,
                    // whichever id was just loaded.
                    AdManager.getInstance().preloadAd(1020)
                    ad.show(requireActivity(), requireBinding().adContainer) { }
                }

                override fun onAdDismissed() {
                    // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss
                    // throws after the state has been saved.
                    loadingDialog.dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Records the click, then loads slot 2000, calling requestHostCancel on both load and
     * dismissal; dismissal also shows a toast.
     */
    fun watchRewardAd() {
        StatisticsTracker.trackButtonClick("")
        notifyHostRefresh()
        AdManager.getInstance().loadAd(
            2000,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    val activity: FragmentActivity? = requireActivity()
                    if (activity != null) {
                        requestHostCancel()
                        ad.show(activity, requireBinding().adContainer) { }
                    }
                }

                override fun onAdDismissed() {
                    requestHostCancel()
                    ToastHelper.show("", "", AppContext)
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26.
     */
    @RequiresApi(26)
    fun showPinWidget() {
        val widgetProvider = ComponentName(requireActivity(), WidgetProvider::class.java)
        val isPinSupported = appWidgetManager?.isRequestPinAppWidgetSupported == true

        if (isPinSupported) {
            AppWidgetManager.getInstance(requireActivity())
                .requestPinAppWidget(widgetProvider, null, null)
            // The repository is notified only when a pin request was actually issued.
            WalletRepository.onWidgetPinRequested()
        }
    }

    /**
     * The coin sound plays at most when the repository allows it and is then marked played. The
     * current wallet item is passed as a JSON string; when there is no item, the safe call
     * produces null and toString turns it into the text "null".
     */
    fun showCoinDialog() {
        if (WalletRepository.shouldPlayCoinSound()) {
            SoundPlayer.play(R.raw.sound_coin)
            WalletRepository.markCoinSoundPlayed()
        }
        val dialog = createAdFragment()
        val args = Bundle()
        val key = ""
        args.putString(key, WalletRepository.currentWalletItem()?.toJson().toString())
        dialog.arguments = args

        // Applies the same three-condition check as the withdraw button; on failure it falls back
        // to the selected item, or index 0 when nothing is selected, so the item list must not be
        // empty.
        dialog.walletItemListener = object : WalletItemListener {
            override fun onWalletItem(walletItemData: WalletItemData?) {
                val walletItem = WalletRepository.currentWalletItem()
                if (walletItem != null && WalletRepository.adCountFlow.value >= walletItem.coin &&
                    (WalletRepository.currentWalletItem()?.remain ?: 0) > 0 &&
                    WalletRepository.currentWalletItem()?.additional?.canWithDraw == true
                ) {
                    showWithdrawDialog()
                    return
                }
                // The child fragment manager stacks the confirmation over the coin dialog rather
                // than over this fragment.
                WithdrawConfirmDialog.show(
                    dialog.childFragmentManager,
                    adapter.items[if (adapter.selectedPosition != -1) adapter.selectedPosition else 0]
                )
            }
        }
        dialog.activityCallback = object : ActivityActionCallback {
            override fun onAction(activity: FragmentActivity) {}
        }

        dialog.show(requireActivity().supportFragmentManager, "")
    }

    fun showCoinAnimation(coinNum: Int) {
        // launchWhenResumed suspends the block until the fragment is resumed.
        lifecycleScope.launchWhenResumed { }
    }

    /**
     * Only users who have signed in today get the loading dialog; others get the novice dialog.
     * The ad for slot 2000 loads only when the loading dialog invokes its dismiss listener, and
     * slot 2000 is preloaded right after that dialog is shown.
     */
    fun showWithdrawDialog() {
        StatisticsTracker.trackButtonClick("")
        if (SignInManager.hasSignedToday()) {
            showLoadingText("")
            val callback = object : ActivityActionCallback {
                override fun onAction(activity: FragmentActivity) {
                    StatisticsTracker.trackEvent("")
                    AdManager.getInstance().loadAd(
                        2000,
                        listener = object : AdLoadListener {
                            override fun onAdLoaded(ad: AdFlyweight) {
                                requestHostCancel()
                                ad.show(requireActivity(), requireBinding().adContainer) { }
                            }

                            override fun onAdDismissed() {
                                requestHostCancel()
                            }
                        },
                        scope = lifecycleScope
                    )
                }
            }
            val dialog = LoadingDialogFragment()
            dialog.dismissListener = callback
            dialog.show(requireActivity().supportFragmentManager, "")
            AdManager.getInstance().preloadAd(2000)
        } else {
            val dialog = NoviceWalletDialog()
            dialog.setCallback { }
            dialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * Thin accessors that forward to the adapter and to the coin-animation and reward-ad methods.
     */
    fun adapterOf(): WalletV2Adapter = adapter

    fun showCoinAnimationOf(coinNum: Int) = showCoinAnimation(coinNum)

    fun loadRewardAdOf(showDialog: Boolean) = loadRewardAd(showDialog)

    override fun onReview() {}
}
