/*
 * Full-screen wallet dialog that lists withdraw options, shows a coin counter and rate, and sends
 * the claim button through login, novice and ad-watch checks before any coins are credited. Values
 * come from WalletManager.rateFlow and the CoinRepository coin store, which rebuild the adapter
 * list and WalletManager.sortedItems. Task-completion and auth results arrive through EventBus
 * observers. Ads go through AdSlotManager.loadAd, whose completion callbacks open follow-up
 * dialogs or credit coins. initViews wires the bindings, adapter and appWidgetManager that the
 * later helpers read, and dismissing the dialog emits a FlagHolder event.
 */
package app.wallet

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdEventListener as AdCallback
import app.ads2.AdDisplay as AdFlyweight
import app.analytics.EventTracker as EventManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment
import app.config.BaseSearchActivity
import app.config.GridSpacingItemDecoration
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createAdFragment
import com.app.mobile.ui.core.getAdChannel
import com.app.mobile.ui.core.getPromoType
import app.context.ToastHelper
import app.context.setGone
import app.context.setVisible
import app.context.windowFocusFlow
import app.reward.task.TaskManager
import databinding.WalletDialogBinding
import app.reward2.TaskRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.dialog.LoadingDialog
import app.luckydraw.NoviceWalletDialog
import app.context.ToastHelper as ErrorReporter
import media.RawPlayer
import strings.StringDecoder
import ad.dialog.FirstTaskManager
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.webview2.WebActivity2
import app.wechat.login.ErrorInfo
import app.wechat.login.WeChatLoginManager

/**
 * Also acts as the adapter's WithdrawItemCallback and as the ActionCallbacks target, so item
 * selections and accept/decline actions both come back to this fragment.
 */
class RewardFragment : BaseBindingDialogFragment<WalletDialogBinding>(), WithdrawItemCallback,
    ActionCallbacks {

    /**
     * A dim amount of zero combined with MATCH_PARENT width and height leaves the dialog covering
     * the whole window with no shaded backdrop.
     */
    override fun getDimAmount(): Float = 0.0f

    override fun getTagName(): String = StringDecoder.decode("", "")

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Shown only by the auto-start flow in initViews. It is dismissed from the completion or
     * failure callbacks of showRewardAd and showNoviceAd.
     */
    val progressDialog by lazy { LoadingDialog() }
    /**
     * Created lazily with this fragment as its callback, so a selection reaches onWithdrawItem.
     * Its items are replaced by the coin-store collector and by the TaskRecord handler.
     */
    private val adapter by lazy { WalletV2ListAdapter(requireContext(), this) }

    /**
     * Assigned in initViews. requestPinWidget returns without doing anything while this is still
     * null.
     */
    private var appWidgetManager: AppWidgetManager? = null

    private var isNovice = false

    /**
     * Sets up the views, the flow collectors and the event observers, and starts the auto-withdraw
     * ad sequence. Every later click handler and ad helper reads state that this method prepares.
     */
    override fun initViews() {
        lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow()?.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {

                }
            })
        }
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        // Switches the dialog window to the base application window type so it sits with the
        // activity's own windows.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        AdSlotManager.instance.reportEvent(2000)
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.withdrawButton.setOnClickListener {
            WebActivity2.start(
                requireContext(),
                StringDecoder.decode("", "")
            )
        }

        binding.recordButton.setOnClickListener {
            startActivity(Intent(requireActivity(), WithdrawalActivity::class.java))
        }
        // The promo-type check decides whether the daily-progress ad panel and its share button
        // are shown at all. Otherwise the panel is gone and the share handler is never set.
        if (getPromoType() == StringDecoder.decode("", "")) {
            binding.adView.setVisible()
            // The bar has seven steps and starts at UserManager.dailyCount. For example, a count
            // of 3 fills three of the seven steps and the text reads "3".
            binding.progressBar.max = 7
            binding.progressBar.progress = UserManager.dailyCount
            binding.progressText.text = UserManager.dailyCount.toString()
            binding.shareButton.setOnClickListener {
                // Runs in the process lifecycle scope, so the clipboard copy can finish after this
                // dialog closes. The copy runs on IO, and the report is then posted back to Main.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    ToastHelper.setContext(requireContext())
                    ToastHelper.copyToClipboard(StringDecoder.decode("", ""))
                    launch(Dispatchers.Main) {
                        ErrorReporter.report("", "", ToastHelper)
                    }
                }
            }
        } else {
            binding.adView.setGone()
        }
        // Receives ErrorInfo auth results once the fragment is at least CREATED. The ad channel
        // decides whether a DialogCallback is passed to handleAuthResponse or whether it is called
        // with null.
        ServiceLocator.resolve(EventBus::class.java).observe(
            this,
            ErrorInfo::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { errorInfo: ErrorInfo ->
            if (getAdChannel() == StringDecoder.decode("", "")) {
                WeChatLoginManager.handleAuthResponse(
                    requireActivity() as BaseSearchActivity,
                    errorInfo,
                    DialogCallback(this@RewardFragment)
                )
            } else {
                WeChatLoginManager.handleAuthResponse(
                    requireActivity() as BaseSearchActivity,
                    errorInfo,
                    null
                )
            }

        }
        // Every rate emission resets the counter's starting value, so the counter follows
        // WalletManager.rateFlow for as long as the fragment is created.
        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect {
                binding.coinCount.setStart(it)
            }
        }
        // Computed once from the current rate snapshot and not updated afterwards. For example, a
        // rate of 500 with a config rate of 100 displays "5.0".
        binding.rateText.text =
            (WalletManager.rateFlow.value.toFloat() / TaskManager.config.rate).toString()
        lifecycleScope.launchWhenCreated {
            // Each coin-store emission rebuilds the withdraw list from the configured rate and
            // publishes it both to WalletManager.sortedItems and to the adapter, so the two always
            // hold the same list.
            CoinRepository.coinStore().asFlow().collect {
                val items = WalletFactory.getWithdrawItems2(TaskManager.config.rate)
                WalletManager.sortedItems = items
                adapter.items = items
            }
        }
        binding.recyclerView.adapter = adapter
        val margin = resources.getDimension(R.dimen.AAyy639yyy1).toInt()
        // Lays the list out as a two-column grid, using the dimension resource for both the
        // horizontal and the vertical spacing.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, margin, margin, false))
        // The claim decision runs in this order: the empower prompt first, then a bounds check on
        // the selection, then the novice or regular item rules. Each of these outcomes ends in a
        // claim, a dialog or an ad.
        binding.claimButton.setOnClickListener {
            val walletData = WalletManager
            // When the empower prompt is due, it is shown and marked as shown, and the click ends
            // there. The next click then moves on to the item checks.
            if (walletData.shouldShowEmpower()) {
                RawPlayer.play(R.raw.An353nnnnA2)
                val fragment = EmpowerFragment()
                fragment.setListener(object : EmpowerFragment.Listener {
                    override fun onAuth(result: WeChatAuthResult) {
                        fragment.dismissAllowingStateLoss()
                    }
                })
                fragment.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                walletData.markEmpowerShown()
                return@setOnClickListener
            }
            // Guards against a selection that is past the end of the list, which can happen after
            // the list shrinks, for example after a cpl removal.
            if (adapter.selectedPosition >= adapter.items.size) {
                return@setOnClickListener
            }
            val selectedItem = adapter.items[adapter.selectedPosition]
            // Novice items with adCount of 5 or more claim only when the balance covers
            // firstWalletItem.coin, remain is above 0 and canWithDraw is true. Otherwise they open
            // NoviceWalletDialog. With an adCount below 5, the withdraw ad dialog opens instead.
            if (adapter.items[adapter.selectedPosition].fakeNovice || adapter.items[adapter.selectedPosition].novice) {
                if (walletData.adCount >= 5) {
                    val firstItem = walletData.firstWalletItem
                    if (firstItem != null && walletData.walletCoinFlow.value >= firstItem.coin) {
                        if ((walletData.firstWalletItem?.remain ?: 0) > 0 &&
                            walletData.firstWalletItem?.additional?.canWithDraw == true
                        ) {
                            claimCoins()
                            return@setOnClickListener
                        }
                    }
                    NoviceWalletDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
                } else {
                    showWithdrawDialog()
                }
            } else {
                // A regular item claims directly when the rate value is at least its cash and it
                // has a flag. Otherwise the host is refreshed and an ad is shown, and on
                // completion the item at the selection at that moment is opened.
                if (walletData.rateFlow.value >= selectedItem.cash && selectedItem.flag != null) {
                    claimCoins()
                } else {
                    notifyHostRefresh()
                    AdSlotManager.instance.loadAd(2000, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            AdSlotManager.instance.reportEvent(2000)
                            adFlyweight.show12(requireActivity(), binding.adContainer, object : AdCallback {
                                override fun onComplete() {
                                    NoviceWalletDialog.show(
                                        childFragmentManager,
                                        adapter.items[adapter.selectedPosition]
                                    )
                                }

                            })
                        }

                        override fun onAdFailed() {

                        }
                    }, scope = lifecycleScope)
                }
            }
        }
        // Auto-start flow: while auto-withdraw is disabled, the novice ad is shown full screen
        // after 1 s. The early return also skips disableAutoWithdraw in that case.
        lifecycleScope.launch {
            if (!WalletManager.isAutoWithdrawEnabled) {
                delay(1000)
                showNoviceAd(true)
                return@launch
            }
            if (getAdChannel() != StringDecoder.decode("", "")) {
                // The progress dialog stays up until the chosen ad helper's completion or failure
                // callback dismisses it.
                progressDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                if (getAdChannel() == StringDecoder.decode("", "")) {
                    delay(1000)
                    showRewardAd(true)
                } else {
                    delay(1000)
                    showNoviceAd(true)
                }
            } else {
                // This branch waits 2 s instead of 1 s and shows the novice ad without full
                // screen.
                delay(2000)
                showNoviceAd(false)
            }
            // Reached only when auto-withdraw was enabled. It turns auto-withdraw off, so later
            // openings of the dialog take the short path above.
            WalletManager.disableAutoWithdraw()
        }
        // Receives TaskRecord updates only while the fragment is at least STARTED, and applies
        // each one to the matching row of the list.
        ServiceLocator.resolve(EventBus::class.java).observe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: TaskRecord ->
            lifecycleScope.launch {
                val adapter = adapter
                val itemCount = adapter.itemCount
                // The item count is read once before the loop. When groupInfo is set, group-promo
                // rows are skipped if it has no promotion, and non-group rows are skipped if it
                // has one.
                for (i in 0 until itemCount) {
                    if (WalletManager.groupInfo != null) {
                        WalletManager.groupInfo?.let { info ->
                            val promotion = info.promotion
                            if (adapter.items[i].groupPromo && promotion == null) {
                                continue
                            }
                            if (!adapter.items[i].groupPromo && promotion != null) {
                                continue
                            }

                        }
                    }
                    if (event.item.id == adapter.items.get(i).item.id) {
                        // Only a change from not done to done triggers the delayed clipboard copy
                        // and report. A repeated done event for a row that is already done does
                        // not trigger them again.
                        if (event.item.done && !adapter.items.get(i).item.done) {
                            delay(2000)
                            ToastHelper.setContext(requireContext())
                            ToastHelper.copyToClipboard(StringDecoder.decode("", ""))
                            launch(Dispatchers.Main) {
                                ErrorReporter.report("", "", ToastHelper)
                            }
                        }
                        adapter.items.get(i).item.done = event.item.done
                        adapter.items.get(i).item.date = event.item.date
                        // For a cpl task, the list is rebuilt without the group-promo rows that
                        // share the event's taskId. All non-group rows are kept.
                        if (event.item.cpl) {
                            val newList = ArrayList<WithDrawItem>()
                            for (ii in 0 until itemCount) {
                                if (!adapter.items[ii].groupPromo) {
                                    newList.add(adapter.items[ii])
                                } else if (adapter.items[ii].item.taskId != event.item.taskId) {
                                    newList.add(adapter.items[ii])
                                }
                            }
                            adapter.items = newList
                        }
                        // Only the first row whose id matches is updated, and the return ends the
                        // scan there.
                        adapter.notifyItemChanged(i)
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * Both accept and decline ask the host to confirm. Decline also sends a report.
     */
    override fun onAccept() {
        requestHostConfirm()
    }

    override fun onDecline() {
        requestHostConfirm()
        ErrorReporter.report("", "", ToastHelper)
    }

    override fun onDefer() {

    }

    override fun onReview() {

    }

    /**
     * Uses the same rate and flag test as the regular claim path, so the tip is hidden exactly
     * when a claim would go through directly. The whole list is then redrawn to show the new
     * selection.
     */
    override fun onWithdrawItem(withdrawItemData: WithDrawItem) {
        if (WalletManager.rateFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.withdrawTip.setGone()
        } else {
            binding.withdrawTip.setVisible()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The banner sound plays only once, because the banner is disabled right after. The ad
     * fragment receives the first wallet item as JSON, and its callbacks either claim or fall back
     * to the novice dialogs.
     */
    private fun showWithdrawDialog() {
        val walletManager = WalletManager
        if (walletManager.isBannerEnabled) {
            RawPlayer.play(R.raw.AAq6q423qqq)
            walletManager.disableBanner()
        }
        val dialog = createAdFragment()
        val bundle = Bundle()
        bundle.putString(
            StringDecoder.decode("", ""),
            walletManager.firstWalletItem?.toJson().toString()
        )
        dialog.arguments = bundle
        dialog.setWalletItemCallback(object : WalletItemCallback {

            // Repeats the claim test from the click handler, because the balance or the first item
            // can change while the ad dialog is open.
            override fun onWalletItem(walletItemData: WithdrawItem?) {
                val walletData = WalletManager
                val firstItem = walletData.firstWalletItem
                if (firstItem != null && walletData.walletCoinFlow.value >= firstItem.coin) {
                    if ((walletData.firstWalletItem?.remain ?: 0) > 0 &&
                        walletData.firstWalletItem?.additional?.canWithDraw == true
                    ) {
                        claimCoins()
                        return
                    }
                }

                // Opened on the ad dialog's own child manager, so it is stacked above that dialog
                // and not above this fragment.
                NoviceWalletDialog.show(
                    dialog.childFragmentManager,
                    adapter.items[adapter.selectedPosition]
                )
            }
        })
        dialog.setActivityCallback(object : ActivityCallback {
            override fun attach(activity: FragmentActivity) {
                // Rechecks the ad count when the dialog attaches and shows the non-full-screen
                // novice ad only while that count is still below 5.
                if (WalletManager.adCount < 5) {
                    showNoviceAd(false)
                }
            }
        })
        dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Uses the cached slot from FirstTaskManager when it has one, and slot 1020 otherwise. The
     * reported event is always 1020, whichever slot is loaded.
     */
    private fun showRewardAd(fullScreen: Boolean) {
        AdSlotManager.instance.loadAd(
            FirstTaskManager.cachedVersion ?: 1020,
            listener = object : AdLoadListener {

                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    AdSlotManager.instance.reportEvent(1020)
                    val activity = requireActivity()
                    adFlyweight.show12(activity, binding.adContainer, object : AdCallback {
                        override fun onComplete() {
                            progressDialog.dismissAllowingStateLoss()
                            UserManager.increaseCount()
                            // The step is taken from the bar itself and not re-read from
                            // UserManager. For example, a bar at 3 moves to 4 after increaseCount.
                            val progress = binding.progressBar.progress + 1
                            binding.progressBar.progress = progress
                            LotteryDialog.showLottery(requireActivity().supportFragmentManager, fullScreen)
                        }
                    })
                }

                override fun onAdFailed() {
                    progressDialog.dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Checks pin support on the stored manager, then sends the request through a fresh instance.
     * The widget is marked as pinned as soon as the request has been sent.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        val activity = requireActivity()
        val widgetComponent = ComponentName(activity, WidgetProvider::class.java)
        val provider = appWidgetManager ?: return
        if (provider.isRequestPinAppWidgetSupported) {
            val manager = AppWidgetManager.getInstance(requireActivity())
            manager.requestPinAppWidget(
                widgetComponent,
                null,
                null
            )
            WalletManager.markWidgetPinned()
        }
    }

    /**
     * Runs only while the fragment is resumed. It animates the counter by coinNum, refreshes the
     * host 1.5 s later, and hides the ad panel once the counter's end value reaches 10000.
     */
    private fun addCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.coinCount.add(coinNum, coinNum.toDouble())
            delay(1500)
            notifyHostRefresh()
            if (binding.coinCount.getEnd() >= 10000.0) {
                binding.adView.setGone()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): WalletDialogBinding {
        // The layout is inflated with attachToParent set to false, so the dialog framework can add
        // the root view itself.
        return WalletDialogBinding.inflate(inflater, parent, false)
    }

    /**
     * Logged-in users see a hint and a loading dialog, and the reward ad loads when that dialog's
     * listener fires. Users who are not logged in get the empower prompt instead, and nothing is
     * credited.
     */
    private fun claimCoins() {
        EventManager.trackEvent(StringDecoder.decode("", ""))
        if (UserManager.isLoggedIn) {
            showHintText(StringDecoder.decode("", ""))
            LoadingDialogFragment().also {
                it.dismissListener = object : ActivityCallback {
                    override fun attach(activity: FragmentActivity) {
                        EventManager.trackShow(StringDecoder.decode("", ""))
                        AdSlotManager.instance.loadAd(
                            2000,
                            listener = object : AdLoadListener {

                                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                    adFlyweight.show12(
                                        requireActivity(),
                                        binding.adContainer,
                                        object : AdCallback {
                                            override fun onComplete() {
                                                // One coin is animated here. UserManager.newCoin is
                                                // then increased, saved and reloaded, so the
                                                // coin-store collector rebuilds the list with the
                                                // new balance.
                                                addCoinReward(1)
                                                binding.adView.setGone()
                                                UserManager.newCoin += 1
                                                UserManager.save()
                                                CoinRepository.reload()
                                            }

                                        })
                                }

                                override fun onAdFailed() {

                                }
                            },
                            scope = lifecycleScope
                        )
                    }
                }
                it.show(childFragmentManager, StringDecoder.decode("", ""))
            }
            // Reported right after the loading dialog is shown, not after the ad has loaded.
            AdSlotManager.instance.reportEvent(2000)
        } else {
            val empowerFragment = EmpowerFragment()
            empowerFragment.setListener(object : EmpowerFragment.Listener {
                override fun onAuth(result: WeChatAuthResult) {
                    empowerFragment.dismissAllowingStateLoss()
                }

            })
            empowerFragment.show(
                requireActivity().supportFragmentManager,
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * Always loads slot 1020. On completion it closes the progress dialog and shows
     * NoviceWalletDialog2 with UserManager.adCoin, passing the fullScreen flag through.
     */
    private fun showNoviceAd(fullScreen: Boolean) {
        AdSlotManager.instance.loadAd(
            1020,
            listener = object : AdLoadListener {

                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    AdSlotManager.instance.reportEvent(1020)
                    // Stops silently when the fragment is no longer attached by the time the ad
                    // loads.
                    val activity = activity ?: return
                    adFlyweight.show12(
                        activity,
                        binding.adContainer,
                        object : AdCallback {
                            override fun onComplete() {
                                progressDialog.dismissAllowingStateLoss()
                                NoviceWalletDialog2.show(
                                    activity.supportFragmentManager,
                                    UserManager.adCoin,
                                    fullScreen
                                )
                            }
                        }
                    )
                }

                override fun onAdFailed() {
                    progressDialog.dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Every dismissal emits a FlagHolder event on the event bus with a 0L argument, after the base
     * class has handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val data = FlagHolder("")
        ServiceLocator.resolve(EventBus::class.java).emit(FlagHolder::class.java.name, data, 0L)
    }

    companion object {
        /**
         * Stores the novice flag in the fragment's arguments, so the value survives when the
         * fragment is recreated.
         */
        fun newInstance(isNovice: Boolean = false): RewardFragment {
            val fragment = RewardFragment()
            val bundle = Bundle()
            bundle.putBoolean(StringDecoder.decode("", ""), isNovice)
            fragment.arguments = bundle
            return fragment
        }
    }
}
