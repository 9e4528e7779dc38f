/*
 * Runs a wallet screen that shows a coin balance, a two-column grid of withdrawal options, and ads
 * tied to withdrawing. setupContent wires the views, turns WalletManager.rateFlow into the balance
 * text by dividing by RateProvider.taskStore.ratio, registers event-bus handlers for login results
 * and coin rewards, and starts the automatic withdraw-ad sequence. A tap on withdraw goes through
 * onWithdrawClick, which picks a prompt dialog, tryWithdraw, a rewarded ad, a novice dialog or the
 * withdraw sheet from WalletManager state and the selected adapter item. setBusy and tryWithdraw
 * load ads through the shared AdSlotManager slot, and a failed setBusy load dismisses
 * withdrawDialog.
 */
package app.wallet

import databinding.ActivityWalletWidgetBinding
import ad.manager.AdSlotManager
import ad.manager.AdLoadListener
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.config.BaseSearchActivity
import app.config.GridSpacingItemDecoration
import app.config.ActivityCallback
import app.config.LifecycleScopeHelper
import app.dialog.LoadingDialog
import app.launch.SplashAdManager
import app.wechat.login.WeChatLoginManager
import app.wechat.login.ErrorInfo as ApplyLoginState
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.wallet.RateProvider
import media.RawPlayer
import app.window.WindowHelper
import app.bridge.AppContextHolder
import app.context.setVisible
import app.context.setGone
import app.webview2.WebActivity2
import app.context.ToastHelper as ErrorReporter
import app.analytics.EventTracker
import eventbus.EventBus as ServiceLocator
import eventbus.EventBus
import app.reward.task.CoinAmount as CoinRewardEvent
import app.luckydraw.NoviceWalletDialog
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getPromoType
import com.app.mobile.ui.core.getAdChannel
import com.app.mobile.ui.core.createAdFragment
import strings.Strings
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The adapter reports taps through WithdrawItemCallback, and ActionCallbacks accept and decline
 * both close the search dialog.
 */
class WalletWidgetActivity : BaseSearchActivity(), WithdrawItemCallback, ActionCallbacks {

    override val viewModel by viewModels<SplashAdManager>()
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityWalletWidgetBinding.inflate(layoutInflater) }
    val adapter by lazy { WalletV2ListAdapter(this,this) }

    /**
     * A single LoadingDialog instance is created on first use; the auto-withdraw sequence shows it
     * and a failed setBusy ad load dismisses it.
     */
    val withdrawDialog by lazy {
        val dialog = LoadingDialog()
        dialog
    }

    override fun onAccept() {
        dismissSearchDialog()
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun onDecline() {
        dismissSearchDialog()
        // Decline also reports through ErrorReporter, using the application context rather than
        // this activity.
        ErrorReporter.report("", "", AppContextHolder.context)
    }

    override fun onDefer() {
    }

    override fun onReview() {
    }

    /**
     * cashVisible is hidden only when the balance covers the item and the item has a taskId; with
     * rateFlow at 120 and needViewCount 100 it hides, at 80 it shows, and a null taskId always
     * shows it.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItemData) {
        if (WalletManager.rateFlow.value.toInt() >= withdrawItemData.needViewCount && withdrawItemData.taskId != null) {
            binding.cashVisible.setGone()
        } else {
            binding.cashVisible.setVisible()
        }
        // The whole list is redrawn so the new selection state appears on every row.
        adapter.notifyDataSetChanged()
    }

    override fun setupContent() {
        WindowHelper.setTranslucent(this, true)
        // Push the close button below the status bar
        val linearParams = (binding.btnClose.layoutParams as ConstraintLayout.LayoutParams)
        // The window is translucent, so the top margin adds the status bar height before
        // truncating; a 16px margin plus a 24px bar gives 40.
        linearParams.setMargins(
            (resources.getDimension(R.dimen.close_button_margin).toInt()),
            (resources.getDimension(R.dimen.close_button_margin) + WindowHelper.getStatusBarHeight(this)).toInt(),
            0,
            0
        )

        // Stored in the field so requestPinWidget can check it is set and supports pinning.
        appWidgetManager = AppWidgetManager.getInstance(this)

        val adSlotManager = AdSlotManager.getAdSlot()
        // Warms slot 2000, the same id later loaded by onWithdrawClick and tryWithdraw.
        adSlotManager.preloadAd(2000)

        binding.btnClose.setOnClickListener { finish() }
        binding.btnInfo.setOnClickListener { WebActivity2.start(this, Strings.decode("", "")) }
        binding.btnHistory.setOnClickListener { startActivity(Intent(this, WithdrawalActivity::class.java))  }
        if (getPromoType() == Strings.decode("", "")) {
            binding.collectBlock.setVisible()

            val progress = binding.progress
            // The bar counts login days out of 7; a loginDay above 7 fills the bar while the text
            // still shows the real count.
            progress.max = 7
            progress.progress = UserManager.loginDay
            binding.collectCount.text = UserManager.loginDay.toString()
            binding.collectButton.setOnClickListener {
                val owner = ProcessLifecycleOwner.get()
                // The scope is tied to the process lifecycle, so the upload on the IO dispatcher
                // is not cancelled when this activity is destroyed.
                LifecycleScopeHelper.scopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                    WalletManager.uploadUserInfo()
                }
            }
        }else{
            binding.collectBlock.setGone()
        }
        val eventBus = ServiceLocator.getService(EventBus::class.java)
        // Login results arrive on Main.immediate while the activity is at least CREATED; the ad
        // channel only decides whether a listener is passed to handleAuthResponse.
        eventBus.register(this, ApplyLoginState::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false) { it: ApplyLoginState ->
            if (getAdChannel() == Strings.decode("", "")) {
                WeChatLoginManager.handleAuthResponse(this, it,
                    object : WeChatLoginManager.LoginListener{
                        override fun onAccept() {
                        }
                    })
            } else {
                WeChatLoginManager.handleAuthResponse(this, it, null)
            }
        }

        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect {
                // Float division, so a value of 2500 with ratio 1000 shows 2.5; a ratio of 0 gives
                // Infinity or NaN rather than throwing.
                binding.balanceText.text = (it.toFloat() / RateProvider.taskStore.ratio).toString()
            }
        }

        // Sets the balance text at once, before the collector above first runs.
        val rate = RateProvider.taskStore.ratio
        val sum = WalletManager.rateFlow.value.toFloat()/rate
        binding.balanceText.text = sum.toString()

        lifecycleScope.launchWhenCreated {
            CoinRepository.coinStates.flow.collect {
            }
        }
        // The adapter is first created here, through its lazy delegate.
        binding.list.adapter = adapter
        binding.list.addItemDecoration(
            GridSpacingItemDecoration(2,resources.getDimension(R.dimen.wallet_grid_spacing).toInt()
                ,resources.getDimension(R.dimen.wallet_grid_spacing).toInt(),false))
        binding.withdrawButton.setOnClickListener {
            onWithdrawClick(binding.withdrawButton)
        }

        // When auto-withdraw is disabled, setBusy(true) runs after one second and the flag is left
        // alone. Otherwise the channel decides between showing withdrawDialog then setBusy(true)
        // after one second, or setBusy(false) after two. Either way the flag is then disabled, so
        // later launches take the first branch.
        lifecycleScope.launch {
            val instance = WalletManager
            if (!instance.isAutoWithdrawEnabled()) {
                delay(1000)
                setBusy(true)
                return@launch
            }
            if (getAdChannel() != Strings.decode("", "")) {
                withdrawDialog.show(supportFragmentManager, Strings.decode("", ""))
                delay(1000)
                setBusy(true)
            } else {
                delay(2000)
                setBusy(false)
            }
            instance.disableAutoWithdraw()
        }

        val rewardBus = ServiceLocator.getService(EventBus::class.java)
        // Coin rewards are handled from STARTED onward, and each one launches a coin animation.
        rewardBus.register(this, CoinRewardEvent::class.java.name, Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false) { event: CoinRewardEvent ->
            lifecycleScope.launch {
                animateCoins(event.coinNum)
            }
        }
    }

    private fun onWithdrawClick(it: View) {
        val instance = WalletManager
        // A pending prompt takes priority: it plays a sound, shows the prompt, marks it shown and
        // returns, so the selected item is ignored on this tap.
        if (instance.canWithdrawNow()) {
            RawPlayer.play(R.raw.withdraw_tip)
            val dialog = CoinPromptDialog()
            dialog.setListener(object : ShowDialogListener {
                override fun onConfirm() {
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager, Strings.decode("", ""))

            instance.markWithdrawPrompted()
            return
        }
        // If the selection index is not below the item count, the tap does nothing.
        if (adapter.selectedPosition < adapter.items.size) {
            val item = adapter.items[adapter.selectedPosition]
            // Novice and fakeNovice items take the ad-count path below instead of the view-count
            // check.
            val flag = item.novice || item.fakeNovice
            if (!flag) {
                val amount = WalletManager.rateFlow.value.toInt()
                // Same eligibility rule as onWithdrawItem; when it fails, a loading view shows and
                // an ad is loaded, and a failed load does nothing further here.
                if (amount >= item.needViewCount && item.taskId != null) {
                    tryWithdraw()
                } else {
                    showLoading()
                    val adSlotManager = AdSlotManager.getAdSlot()
                    adSlotManager.loadAd(2000, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: LoadedAd) {
                            adFlyweight.show(this@WalletWidgetActivity, null, null)
                        }

                        override fun onAdFailed() {
                        }
                    }, scope = this@WalletWidgetActivity.lifecycleScope)
                }
            }else{

                val placementId = instance.adCount
                // With adCount at 4 the withdraw sheet opens; from 5 on, the first wallet item is
                // checked for a direct withdrawal.
                if(placementId >= 5){
                    val firstWalletItem = instance.firstWalletItem
                    // The check uses balanceFlow, not rateFlow, against the first item's coin
                    // cost, and also needs remain above 0 and canWithDraw true.
                    val enough = firstWalletItem != null && instance.balanceFlow.value.toInt() >= firstWalletItem.coin
                    if (enough && (instance.firstWalletItem?.remain ?: 0) > 0 &&
                        instance.firstWalletItem?.additional?.canWithDraw == true) {
                        tryWithdraw()
                        return
                    }
                    // Any failed condition shows the novice dialog for the selected item.
                    NoviceWalletDialog.show(supportFragmentManager,adapter.items[adapter.selectedPosition])
                }else{
                    showWithdrawSheet()
                }
            }
        }
    }

    @RequiresApi(26)
    fun requestPinWidget() {
        val widgetName = ComponentName(this, WidgetProvider::class.java)
        val appWidgetManager = appWidgetManager
        // The field is set in setupContent, so calling this earlier does nothing; on success the
        // pin request is recorded in WalletManager.
        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {
            val instance = AppWidgetManager.getInstance(this)

            instance.requestPinAppWidget(widgetName, null, null)
            val instance1 = WalletManager
            instance1.markPinRequested()
        }
    }

    fun animateCoins(coinNum: Int) {
        // The animation waits until the activity is resumed, so rewards that arrive while paused
        // play on return.
        lifecycleScope.launchWhenResumed {
            AppRuntime.startCoinAnimation(this@WalletWidgetActivity,coinNum)
        }
    }

    var appWidgetManager: AppWidgetManager? = null

    fun showWithdrawSheet() {
        val bn = WalletManager
        // The opening sound plays once, because the banner flag is cleared right after.
        if (bn.isBannerEnabled()) {
            RawPlayer.play(R.raw.wallet_open)
            bn.disableBanner()
        }
        val fragment = createAdFragment()

        val bundle = Bundle()
        // A null first item still puts the text null in the arguments, because the safe call gives
        // null and toString turns it into that string.
        bundle.putString(Strings.decode("", ""), bn.firstWalletItem?.toJson().toString())
        fragment.arguments = bundle

        fragment.setWalletItemCallback(object : WalletItemCallback{
            override fun onWalletItem(walletItemData: CoinState?){
                val instance = WalletManager
                val firstWalletItem = instance.firstWalletItem
                val coin = if(firstWalletItem == null){
                    false
                }else{
                    instance.balanceFlow.value.toInt() >= firstWalletItem.coin
                }
                // Same three-part eligibility rule as in onWithdrawClick; the fallback dialog is
                // attached to the sheet's own child fragment manager so it shows above the sheet.
                if(coin && (instance.firstWalletItem?.remain ?: 0) > 0 &&
                    instance.firstWalletItem?.additional?.canWithDraw == true){
                    tryWithdraw()
                }else{
                    NoviceWalletDialog.show(
                        fragment.childFragmentManager,
                        adapter.items[adapter.selectedPosition]
                    )
                }
            }
        })
        fragment.setActivityCallback(object : ActivityCallback{
            override fun attach(activity: FragmentActivity) {
                val instance = WalletManager
                val count = instance.adCount
                // Attaching the sheet starts a setBusy(false) ad cycle only while fewer than 5 ads
                // have been counted.
                if (count < 5) {
                    this@WalletWidgetActivity.setBusy(false)
                }
            }
        })
        fragment.show(supportFragmentManager, Strings.decode("", ""))
    }

    /**
     * Loads slot 1020 and, once loaded, preloads the next one and shows the ad in adContainer.
     * Closing the ad calls setBusy again with the same flag, so another load starts, and flag is
     * used only for this pass-through.
     */
    fun setBusy(flag: Boolean) {
        AdSlotManager.getAdSlot().loadAd(1020,
            listener = object : AdLoadListener {

                override fun onAdLoaded(adFlyweight: LoadedAd) {
                    AdSlotManager.getAdSlot().preloadAd(1020)
                    val bannerContainer = binding.adContainer
                    adFlyweight.show(this@WalletWidgetActivity, bannerContainer, object : AdEventListener {
                        override fun onAdClicked() {
                        }

                        override fun onAdClosed() {
                            this@WalletWidgetActivity.setBusy(flag)
                        }
                    } )
                }

                override fun onAdFailed() {
                    // Allowing state loss keeps the dismissal from throwing if it runs after the
                    // activity state has been saved.
                    withdrawDialog.dismissAllowingStateLoss()
                }

            }, scope = lifecycleScope)
    }

    fun tryWithdraw() {
        EventTracker.trackButtonClick(Strings.decode("", ""))
        // A logged-in user gets the search view plus a loading dialog; when that dialog fires its
        // callback, slot 2000 is loaded and a successful load starts setBusy(true).
        if (UserManager.isLoggedIn()) {
            showSearch(Strings.decode("", ""))
            val dialog = LoadingDialogFragment()
            dialog.dismissListener = object : ActivityCallback {
                override fun attach(activity: FragmentActivity) {
                    EventTracker.trackInstall(Strings.decode("", ""))
                    AdSlotManager.getAdSlot().loadAd(2000,
                        listener = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: LoadedAd) {
                                this@WalletWidgetActivity.setBusy(true)
                            }

                            override fun onAdFailed() {
                            }
                        }, scope = lifecycleScope)
                }
            }
            dialog.show(supportFragmentManager, Strings.decode("", ""))
            val slotManager = AdSlotManager.getAdSlot()
            // Preloaded after the dialog is shown, so the load in the dismiss callback can use a
            // warmed slot.
            slotManager.preloadAd(2000)
            return
        }
        // A logged-out user only gets the confirm prompt, which closes itself on confirm.
        val promptDialog = CoinPromptDialog()
        promptDialog.setListener(object : ShowDialogListener {
            override fun onConfirm() {
                promptDialog.dismiss()
            }
        })
        promptDialog.show(supportFragmentManager, Strings.decode("", ""))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The FlagHolder event is posted with no delay after the default back handling, which may
        // already be finishing the activity.
        val holder = FlagHolder("")
        val eventBus = ServiceLocator.getService(EventBus::class.java)
        eventBus.post(FlagHolder::class.java.name, holder, 0L)
    }
}
