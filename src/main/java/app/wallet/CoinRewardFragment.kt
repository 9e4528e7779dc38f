/*
 * Shows a full-screen reward dialog with a three-column grid of withdraw items, a coin balance, a
 * reward button and an ad container. `setupViews` wires everything once: it preloads ad slot 2000,
 * collects the rate flow and the withdraw table into helper collectors, and subscribes to
 * login-error and task events on the event bus. The reward button sends each selected item to one
 * of three paths based on the item type and `WalletManager` state: the wallet dialog, the reward
 * dialog, or an ad load. `loadAd`, `showWalletDialog` and `showRewardDialog` call each other
 * through ad and dialog callbacks, so a user action can chain several ads and dialogs.
 */
package app.wallet

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdDisplay as AdFlyweight
import app.analytics.EventTracker
import app.animation.createEnlargeAnimator
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment
import app.config.BaseSearchActivity
import app.config.GridSpacingItemDecoration
import app.context.ToastHelper
import app.context.setGone
import app.context.setVisible
import app.databinding.CoinDialogBinding
import app.databinding.CoinRewardBinding
import app.databinding.ConstraintPopupLayoutBinding
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import media.RawPlayer
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.context.showToast
import app.ui.guide.GuideConfig
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.webview2.WebActivity2
import app.wechat.login.ErrorInfo
import app.wechat.login.WeChatLoginManager
import app.luckydraw.NoviceWalletDialog as DialogLauncher
import app.wallet.AdLoadListener as CashAdLoadListener
import android.app.Activity
import android.app.Dialog
import android.util.DisplayMetrics
import app.ads2.AdEventListener
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createAdFragment
import com.app.mobile.ui.core.getAdChannel
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

class CoinRewardFragment : BaseBindingDialogFragment<CoinRewardBinding>(), WithdrawItemCallback,
    ActionCallbacks {
    
    /**
     * Built on first access, with this fragment as its `WithdrawItemCallback`, so `onWithdrawItem`
     * receives the user's item selections.
     */
    val coinAdapter: WalletV2Adapter2 by lazy {
        WalletV2Adapter2(requireActivity(), this)
    }
    
    /**
     * Three spans, matching the span count passed to the spacing decoration; `showGuide` also uses
     * this manager to find the views of the first four cells.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(requireActivity(), 3)
    }
    
    var appWidgetManager: AppWidgetManager? = null

    /**
     * Kept in a field so the guide's own close button can dismiss it from inside the view it
     * builds.
     */
    var guideView: Guide? = null

    override fun getPageName(): String =
        StringDecoder.decode("", "")

    /**
     * A dim amount of 0.85 with match-parent width and height makes the dialog cover the whole
     * screen behind a dark scrim.
     */
    override fun getDimAmount(): Float = 0.85f
    
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int  = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardBinding =
        CoinRewardBinding.inflate(inflater, container, false)
    
    override fun setupViews() {

        appWidgetManager  = AppWidgetManager.getInstance(requireActivity())

        AdSlotManager.getLazyInstance().loadAdWithDefaults(2000)
        
        binding.ruleButton.setOnClickListener(::onRuleClick)
        
        binding.closeButton.setOnClickListener(::onCloseClick)
        
        createEnlargeAnimator(binding.rewardButton).start()
        
        // Collected from CREATED on the main dispatcher. The cast requires the host activity to be
        // a `BaseSearchActivity`, or it throws `ClassCastException`. Only one ad channel gets a
        // `BannerActionHandler`; every other channel passes null.
        ServiceLocator.instance.getService(EventBus::class.java).collectWithTag(
                this@CoinRewardFragment, ErrorInfo::class.java.name, Lifecycle.State.CREATED,
                Dispatchers.Main.immediate, false
            ) { errorInfo: ErrorInfo ->
                if (getAdChannel() == StringDecoder.decode("", "")) {
                    WeChatLoginManager.instance.handleAuthResponse(
                        requireActivity() as BaseSearchActivity,
                        errorInfo,
                        BannerActionHandler(this@CoinRewardFragment)
                    )
                } else {
                    WeChatLoginManager.instance.handleAuthResponse(
                        requireActivity() as BaseSearchActivity,
                        errorInfo,
                        null
                    )
                }
            }
        
        lifecycleScope.launchWhenCreated {
            // Every new rate value goes to `BannerTextAnimator`; the balance text below is set
            // once right away, so it is not blank before the first emission.
            WalletManager.rateFlow
                .collect(BannerTextAnimator(this@CoinRewardFragment))
        }
        
        // The balance is the raw rate value divided by the task store's exchange rate, e.g. 5000 /
        // 10000 gives "0.5".
        binding.balanceText.text =
            (WalletManager.rateFlow.value.toFloat() / TaskManager.instance.getTaskStore().getExchangeRate())
                .toString()

        lifecycleScope.launchWhenCreated {
            // Each change to the withdraw table is passed to `SortedItemsCollector`, which is
            // expected to refill `coinAdapter`.
            CoinRepository.instance.getWithdrawDao().observeAll()
                .collect(SortedItemsCollector(this@CoinRewardFragment))
        }
        
        binding.recyclerView.adapter = coinAdapter
        binding.recyclerView.layoutManager = gridLayoutManager
        
        val gap = resources.getDimension(R.dimen.grid_spacing).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, gap, gap, false))
        
        binding.rewardButton.setOnClickListener { 
            // Guards against an index left over from an older, longer list.
            if (coinAdapter.selectedIndex < coinAdapter.items.size) {
                val item = coinAdapter.items[coinAdapter.selectedIndex]
                if (item.fakeNovice || item.novice) {
                    // Novice items need at least 5 counted ads; below that, the wallet dialog is
                    // shown first, and it loads more ads.
                    if (WalletManager.getAdCount() >= 5) {
                        // Withdraw directly only when the first wallet item is affordable, has stock left and can be withdrawn
                        if (WalletManager.getFirstWalletItem() == null || WalletManager.balanceFlow.value < (WalletManager.getFirstWalletItem()?.coin
                                ?: 0) || (WalletManager.getFirstWalletItem()?.remain
                                ?: 0) <= 0 || WalletManager.getFirstWalletItem()?.additional?.canWithDraw != true
                        ) {
                            // The launcher is shown when there is no first wallet item, the
                            // balance is below its coin cost, its remaining stock is zero or less,
                            // or `canWithDraw` is not true. For example, balance 300 with coin 500
                            // opens the launcher, not the reward dialog.
                            DialogLauncher.show(requireActivity().supportFragmentManager, coinAdapter.items[coinAdapter.selectedIndex])
                        } else {
                            showRewardDialog()
                        }
                    } else {
                        showWalletDialog()
                    }
                } else {
                    // Cash items compare the rate value, not the balance flow, with `item.cash`,
                    // and also need a non-null flag; otherwise an ad on slot 2000 is loaded to
                    // earn more.
                    if ((WalletManager.rateFlow.value >= item.cash) && item.flag != null) {
                        showRewardDialog()
                    } else {
                        notifyHostRefresh()
                        AdSlotManager.getLazyInstance().loadAd(
                            2000,
                            listener = CashAdLoadListener(this@CoinRewardFragment),
                            scope = lifecycleScope
                        )
                    }
                }
            }
        }
        
        // Load ads
        
        lifecycleScope.launch {
            // Runs only when no ad has been shown yet, one second after setup, with preloading
            // turned on.
            if (!WalletManager.isAdShown()) {
                delay(1000)
                loadAd(true)
            }
        }
        
        // Task monitoring
        
        ServiceLocator.instance.getService(EventBus::class.java).collectWithTag(
            this@CoinRewardFragment, TaskRecord::class.java.name, Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false
        ) { taskRecord: TaskRecord ->
            lifecycleScope.launch {
            }
        }
    }

    /**
     * The dialog is built after the fragment reaches RESUMED, so it never opens while the fragment
     * is paused.
     */
    fun playCoinAnimation(coinNum:Int) {
        lifecycleScope.launchWhenResumed {
            val binding = CoinDialogBinding.inflate(layoutInflater)
            val circleAnimationAdapter = CircleAnimationAdapter(binding.container)
            // Because the random value is 1 or 2, the cap of 9 never applies; each icon is posted
            // to the root 40 ms after the previous one.
            val iconCount = minOf(9, (1..2).random())
            repeat(iconCount) {
                binding.root.post {
                    circleAnimationAdapter.createCircleAnimation(binding.root)
                }
                delay(40)
            }
            val dialog = Dialog(requireActivity(), R.style.CodeDialog)
            dialog.setContentView(binding.root)
            // Without a window the dialog cannot be laid out, so the coroutine ends and nothing is
            // shown.
            val window = dialog.window ?: return@launchWhenResumed
            window.setDimAmount(0f)
            window.setGravity(Gravity.CENTER)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // For example, 5000 coins with an exchange rate of 10000 produce "+5000 ", a decoded
            // label, then "0.5元 ".
            binding.title.text= StringBuilder().apply {
                append("+$coinNum", " ")
                append(StringDecoder.decode("", ""))
                append("${(coinNum.toFloat()/ TaskManager.instance.getTaskStore().getExchangeRate()).toString()}元", " ")
            }.toString()
            // The white background is used only when the screen is wider than 720 pixels; a
            // 720-pixel-wide screen keeps the default.
            if(!requireActivity().appLifecycleRegistry3.is720) {
                binding.root.setBackgroundResource(R.color.white)
            }

            dialog.setOnDismissListener {}
            dialog.show()
        }
    }

    fun showWalletDialog() {
        val fragment = createAdFragment()
        fragment.arguments = Bundle().apply {
            // If there is no first wallet item, the argument holds the text "null", because
            // Kotlin's nullable `toString` returns that.
            putString(StringDecoder.decode("", ""), WalletManager.getFirstWalletItem()?.toJson().toString())
        }
        fragment.setWalletItemCallback(object : WalletItemCallback {
            override fun onWalletItem(walletItemData: WalletItem?) {
                // This repeats the same affordability, stock and `canWithDraw` check as the reward
                // button, but shows the launcher through the child fragment manager of the ad
                // fragment.
                if (WalletManager.getFirstWalletItem() == null || WalletManager.balanceFlow.value < (WalletManager.getFirstWalletItem()?.coin
                        ?: 0) || (WalletManager.getFirstWalletItem()?.remain
                        ?: 0) <= 0 || WalletManager.getFirstWalletItem()?.additional?.canWithDraw != true
                ) {
                    DialogLauncher.show(fragment.childFragmentManager, coinAdapter.items[coinAdapter.selectedIndex])
                } else {
                    showRewardDialog()
                }
            }
        })
        fragment.setActivityCallback(object : ActivityCallback {
            override fun attach(activity: FragmentActivity) {
                // While fewer than 5 ads are counted, opening this dialog also starts a
                // non-preloading ad load.
                if (WalletManager.getAdCount() < 5) {
                    loadAd(false)
                }
            }
        })
        fragment.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }
    
    fun showGuide() {
        EventTracker.instance.trackEvent(getPageName() + StringDecoder.decode("", ""))
        RawPlayer.instance.play(R.raw.guide_sound)
        // `findViewByPosition` returns null for a cell that is not laid out, so the guide may get
        // fewer real targets when the list is empty or still loading.
        val a = gridLayoutManager.findViewByPosition(0)
        val b = gridLayoutManager.findViewByPosition(1)
        val c = gridLayoutManager.findViewByPosition(2)
        val f = gridLayoutManager.findViewByPosition(3)
        guideView = GuideBuilder()
            .setTargetView(a, b, c, f)
            .setAlpha(216)
            .setHighTargetCorner(20)
            .AaAaaa5a750(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    EventTracker.instance.trackEvent(getPageName() + StringDecoder.decode("", ""))
                    // Dismissing the guide, including through the close button below, always leads
                    // straight into the wallet dialog.
                    showWalletDialog()
                }
                override fun onShown() {}
            })
            .addComponent(CoinTipViewProvider())
            .addComponent(object : GuideConfig {
                override fun createView(layoutInflater: LayoutInflater): View {
                    val binding = ConstraintPopupLayoutBinding.inflate(layoutInflater)
                    binding.closeButton.setOnClickListener {
                        EventTracker.instance.trackEvent(getPageName() + StringDecoder.decode("", ""))
                        guideView?.dismiss()
                    }
                    return binding.root
                }
                override fun getXOffset(): Int = 0
                override fun getYOffset(): Int = 30
                override fun getAnchor(): Int = 4
                override fun getGravity(): Int = 32
            })
            .createGuide()
        guideView?.show(requireActivity(), binding.adContainer)
        // Marked as shown right after `show` is called, whether or not the user finishes the
        // guide.
        WalletManager.markGuideShown()
    }
    
    fun loadAd(preloadEnabled: Boolean) {
        AdSlotManager.getLazyInstance().loadAd(1020, listener = object : AdLoadListener {
            // On success, another load for slot 1020 is requested before this ad is shown, so the
            // slot is refilled. The `preloadEnabled` flag is passed on to `RewardAdListener`.
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdSlotManager.getLazyInstance().loadAdWithDefaults(1020)
            adFlyweight.show12(
                    requireActivity(),
                    binding.adContainer,
                    listener = RewardAdListener(preloadEnabled, this@CoinRewardFragment)
                )
            }
            // A failed load is ignored, with no retry and no message to the user.
            override fun onAdFailed() {
            }
        }, scope = lifecycleScope)
    }
    
    fun showRewardDialog() {
        EventTracker.instance.trackClick(StringDecoder.decode("", ""))
        // Logged-out users get the authorization fragment instead. Logged-in users see a loading
        // dialog; when it is dismissed, slot 2000 is loaded again with `ShowAdCallback`.
        if (UserManager.instance.isLoggedIn()) {
            showHintText(StringDecoder.decode("", ""))
            val fragment = LoadingDialogFragment()
            fragment.dismissListener = object : ActivityCallback {
                override fun attach(activity: FragmentActivity) {
                    EventTracker.instance.trackFinish(StringDecoder.decode("", ""))
                    AdSlotManager.getLazyInstance().loadAd(2000, listener = ShowAdCallback(this@CoinRewardFragment), scope = lifecycleScope)
                }
            }
            fragment.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            // Preloads slot 2000 while the loading dialog is visible, so an ad may already be
            // ready when its dismiss listener asks for one.
            AdSlotManager.getLazyInstance().loadAdWithDefaults(2000)
        } else {
            EmpowerFragment().also {
                it.setListener(ConfirmDialogListener(it))
            }.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
    
    override fun onReview() {
    }
    
    /**
     * Accept and decline both call `requestHostConfirm`; decline also shows a toast. Review and
     * defer do nothing.
     */
    override fun onAccept() {
        requestHostConfirm()
    }
    
    override fun onDefer() {
    }
    
    override fun onDecline() {
        requestHostConfirm()
        showToast("", "", ToastHelper.instance)
    }
    
    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        // Uses the same rule as the reward button's cash path: the hint appears when the rate is
        // below the item's cash value or the item has no flag.
        if (WalletManager.rateFlow.value < withdrawItemData.cash || withdrawItemData.flag == null) {
            binding.hintView.setVisible()
        } else {
            binding.hintView.setGone()
        }
        coinAdapter.notifyDataSetChanged()
    }
    
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }
    
    private fun onRuleClick(view: View) {
        WebActivity2.start(requireActivity(), StringDecoder.decode("", ""))
    }

    /**
     * On destroy, posts a `FlagHolder` event with no delay and starts one more non-preloading ad
     * load.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.instance.getService(EventBus::class.java).postEvent(FlagHolder::class.java.name, FlagHolder(""), 0L)
        loadAd(false)
    }

    fun getCoinAdapterOf(): WalletV2Adapter2 = coinAdapter

    fun animateCoins(coinNum: Int) = playCoinAnimation(coinNum)
}

/**
 * Maps the named `listener` argument onto the member overload's `flyweightShowCallback` parameter.
 */
private fun AdFlyweight.show12(activity: Activity, container: ViewGroup, listener: AdEventListener?) =
    show12(activity, container, flyweightShowCallback = listener)

private val FragmentActivity.appLifecycleRegistry3: DisplayMetrics get() = resources.displayMetrics

/**
 * True for screens at most 720 pixels wide.
 */
private val DisplayMetrics.is720: Boolean get() = widthPixels <= 720
