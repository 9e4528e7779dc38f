/*
 * Runs the wallet screen. It binds the balance, coin and withdraw-option views to flows from
 * WalletManager, CoinRepository and the view model. It sends the withdraw button down one of three
 * paths, chosen by whether the selected item is a novice item and how many ads WalletManager has
 * counted. setupContent wires every listener, collector and animator, so the other methods rely on
 * it having run. Ad loads go through AdLoader with listener objects that receive this activity,
 * item selection comes back through onWithdrawItem, and destroying the screen posts a
 * WalletCloseEvent on the event bus.
 */
package app.wallet

import ad.manager.AdSlotManager as AdLoader
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker as Analytics
import app.config.ActivityCallback
import app.config.BaseSearchActivity
import app.config.GridSpacingItemDecoration
import app.bridge.AppContextHolder
import app.context.truncateToHour
import app.databinding.ActivityWalletBinding
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.net.TimeUtil as TimeProvider
import app.luckydraw.NoviceWalletDialog
import app.context.ToastHelper as ErrorReporter
import app.reward.task.TaskManager
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.webview2.WebActivity2
import app.wechat.login.ErrorInfo
import app.wechat.login.WeChatLoginManager
import app.window.WindowHelper
import kotlinx.coroutines.Dispatchers
import strings.Strings
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createAdFragment

class RewardActivity : BaseSearchActivity(), WithdrawItemCallback,
    ActionCallbacks {

    /**
     * Synchronized lazy, so the first access inflates the binding exactly once, whether that
     * access comes from setupContent or from pulseAnimator's update listener.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWalletBinding.inflate(layoutInflater)
    }


    override val viewModel: WalletListViewModel by viewModels()


    /**
     * Built on first access, with this activity passed in both constructor slots.
     */
    internal val adapter by lazy { WalletListAdapter(this, this) }

    override fun onReview() {
    }

    override fun onDefer() {
    }

    /**
     * Pulses the refresh button 1 → 1.1 → 1 over 1300 ms with a bounce and restarts forever;
     * setupContent starts it only while the button is enabled.
     */
    internal val pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
        duration = 1300L
        interpolator = BounceInterpolator()

        addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            binding.refreshButton.scaleX = scale
            binding.refreshButton.scaleY = scale
        }

        // 反复播放
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun getOrientation(): Int = SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Both dialog outcomes dismiss the primary dialog, and only a decline also reports through
     * ErrorReporter.
     */
    override fun onDecline() {
        dismissPrimaryDialog()
        ErrorReporter.report("", "", AppContextHolder)
    }

    override fun onAccept() {
        dismissPrimaryDialog()
    }

    override fun setupContent() {
        WindowHelper.setStatusBarColor(this, Color.WHITE, 255, true)
        // With zero dim and a full-size layout, the window fills the screen without a darkened
        // backdrop.
        window.setDimAmount(0f)
        window.setLayout(MATCH_PARENT, MATCH_PARENT)

        //适配状态栏
        val toolbarLayoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        // Moves the toolbar down by the status bar height so it sits below the white status bar
        // set above.
        toolbarLayoutParams.setMargins(
            0,
            WindowHelper.getStatusBarHeight(this),
            0,
            0
        )

        binding.toolbar.setTitle(R.string.title_wallet)
        binding.toolbar.setupView()

        binding.historyButton.setOnClickListener {
            Analytics.trackEvent(Strings.decode("", ""))
            startActivity(Intent(this, WithdrawalActivity::class.java))
        }

        binding.recordButton.setOnClickListener {
            WebActivity2.start(this, Strings.decode("", ""))
        }

        // Collects only while resumed, and sorts each emitted list before it replaces the shown
        // content.
        lifecycleScope.launchWhenResumed {
            viewModel.itemsFlow.collect { items ->
                val sortedItems = items.sorted()
                binding.messageListView.setContent("微信", sortedItems)
            }
        }

        // 微信登录结果回调
        val eventName = ErrorInfo::class.java.name
        // Receives login results keyed by ErrorInfo's class name, bound to this activity from the
        // CREATED state and delivered on the main thread, and passes each result to the login
        // manager with this activity as the callback.
        ServiceLocator
            .get(EventBus::class.java)
            .observeEvent(
                this,
                eventName,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { info: ErrorInfo ->
                WeChatLoginManager.handleAuthResponse(this, info, this)
            }

        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect {
                // Shows the rate divided by the task ratio: a rate of 250 with a ratio of 100
                // displays 2.5. Because the division is done in Float, a zero ratio gives Infinity
                // or NaN instead of throwing.
                binding.balanceText.text = (it.toFloat() / TaskManager.taskStore.getRatio()).toString()
            }
        }

        // Sets the same quotient once right away, so the text is filled before the collector above
        // runs.
        binding.balanceText.setText("${WalletManager.rateFlow.value.toFloat() / TaskManager.taskStore.getRatio()}")

        lifecycleScope.launchWhenCreated {
            CoinRepository.coinFlow().collect {
                binding.coinText.setNumber(it.coin)
            }
        }

        binding.recyclerView.adapter = adapter
        val spacing = resources.getDimension(R.dimen.space_26).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, spacing, spacing, false))

        binding.refreshButton.setOnClickListener {
            showSearchDialog()
            // The ad load is scoped to lifecycleScope, so its coroutine is tied to this activity's
            // lifetime.
            AdLoader.getInstance().loadAd(2000, listener = AdFlyweightListener(this), scope = lifecycleScope)
        }
        // 提现：缩放动画
        val shrinkAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.withdrawIcon.scaleX = value
                binding.withdrawIcon.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE  // 来回收缩
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        // The withdraw icon shrinks to 90% and back, reversing every 350 ms, without end.
        shrinkAnimator.start()

        val adShrinkAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.fadeView.scaleX = value
                binding.fadeView.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE  // 来回收缩
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        // fadeView shrinks to nothing and grows back on the same 350 ms reversing cycle.
        adShrinkAnimator.start()

        val translateAnimator = ValueAnimator.ofFloat(50f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.translateView.translationX = value
                binding.translateView.translationY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        translateAnimator.start()
        // All four animators are handed over here, including pulseAnimator, which the check below
        // either starts or ends.
        cancelOnDestroy(shrinkAnimator, adShrinkAnimator, translateAnimator, pulseAnimator)

        // The button is disabled only when TaskManager.zeroTime equals exactly the hour-truncated
        // current time plus 24*3600*1000 = 86,400,000 ms. For example, with now truncated to
        // 10:00, the match is 10:00 the next day.
        val zeroTime =
            TaskManager.zeroTime == TimeProvider.now().truncateToHour() + 24 * 3600 * 1000
        if (zeroTime) {
            binding.refreshButton.setImageResource(R.drawable.ad_gray)
            binding.refreshButton.isEnabled = false
            pulseAnimator.end()
        } else {
            binding.refreshButton.setImageResource(R.drawable.ad_red)
            binding.refreshButton.isEnabled = true
            pulseAnimator.start()
        }

        // 绑定事件
        binding.withdrawIcon.setOnClickListener {
            // The selected item comes from the adapter's current position, and the branches below
            // depend on its novice flags.
            val item = adapter.items[adapter.selectedPosition]

            // For regular items, withdraw only when the rate covers bandCash and a flag is
            // present, the same rule onWithdrawItem uses to pick the button image. Otherwise an ad
            // is loaded with AdReadyListener.
            if (!item.fakeNovice && !item.novice) {
                if (WalletManager.rateFlow.value >= item.bandCash && item.flag != null) {
                    tryWithdraw()
                } else {
                    showSearchDialog()
                    AdLoader.getInstance().loadAd(2000, listener = AdReadyListener(this), scope = lifecycleScope)
                }
            } else if (WalletManager.adCount >= 5) {
                val walletItem = WalletManager.firstWalletItem
                if (walletItem != null && WalletManager.balanceFlow.value >= walletItem.coin &&
                    (WalletManager.firstWalletItem?.remain ?: 0) > 0 &&
                    WalletManager.firstWalletItem?.additional?.canWithDraw == true
                ) {
                    tryWithdraw()
                    // Returning here keeps the novice dialog from also opening after a withdraw.
                    return@setOnClickListener
                }
                NoviceWalletDialog.show(
                    supportFragmentManager,
                    adapter.items[adapter.selectedPosition]
                )
            } else {
                // For novice items with fewer than 5 ads, show the reward ad fragment with the
                // first wallet item as JSON. If there is no such item, the stored string is
                // "null", because toString is called on the null result.
                val rewardAdDialog = createAdFragment()
                val bundle = Bundle().apply {
                    val normWalletItem = WalletManager.firstWalletItem
                    putString(
                        Strings.decode("", ""),
                        normWalletItem?.toJson().toString()
                    )
                }
                rewardAdDialog.arguments = bundle
                rewardAdDialog.setWalletItemCallback(WalletItemListener(this))
                rewardAdDialog.show(supportFragmentManager, Strings.decode("", ""))
            }
        }
    }

    /**
     * Picks the enabled image only when the rate covers bandCash and the item has a flag. Every
     * other case gets the disabled image, and then the whole list is redrawn.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        if (WalletManager.rateFlow.value >= withdrawItemData.bandCash) {
            if (withdrawItemData.flag != null) {
                binding.withdrawIcon.setImageResource(R.drawable.btn_withdraw_enabled)

            } else {
                binding.withdrawIcon.setImageResource(R.drawable.btn_withdraw_disabled)

            }
        } else {
            binding.withdrawIcon.setImageResource(R.drawable.btn_withdraw_disabled)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * A logged-in user gets a loading message and a LoadingDialogFragment whose callback, once
     * attached, loads an ad with WithdrawAdFlyweightListener; anyone else is sent to login.
     */
    private fun tryWithdraw() {
        if (UserManager.isLoggedIn) {
            showLoadingDialog(Strings.decode("", ""))
            val dismissListener = object : ActivityCallback {
                override fun attach(activity: FragmentActivity) {
                    AdLoader.getInstance().loadAd(
                        2000,
                        listener = WithdrawAdFlyweightListener(this@RewardActivity),
                        scope = this@RewardActivity.lifecycleScope
                    )
                }
            }
            val todayDialogFragment = LoadingDialogFragment().apply {
                listener = dismissListener
            }
            todayDialogFragment.show(supportFragmentManager, Strings.decode("", ""))

            // This second load starts at once and does not wait for the dialog's callback.
            AdLoader.getInstance().loadAdWithDefaults(2000)
        } else {
            //未登录
            WeChatLoginManager.login(this)
        }
    }

    /**
     * Does not call super, so Back opens the prompt dialog with its boolean argument set to true
     * instead of closing the screen.
     */
    override fun onBackPressed() {
        val adPromptDialog = AdPromptDialog()
        adPromptDialog.arguments = Bundle().apply {
            putBoolean(Strings.decode("", ""), true)
        }
        adPromptDialog.show(supportFragmentManager, Strings.decode("", ""))
    }

    /**
     * The close event is posted after super.onDestroy, with an empty string payload and 0L as the
     * last argument.
     */
    override fun onDestroy() {
        super.onDestroy()
        val closeEvent = WalletCloseEvent("")
        val eventName = WalletCloseEvent::class.java.name
        ServiceLocator
            .get(EventBus::class.java)
            .postEvent(eventName, closeEvent, 0L)
    }

    override fun onResume() {
        super.onResume()
    }

    fun hideAdLoading() = hideLoading()

    fun showMessage(message: String) = showSearch(message)

    companion object {
        // Give code that holds a RewardActivity access to the internal adapter and the private
        // tryWithdraw.
        fun adapterOf(activity: RewardActivity) = activity.adapter

        fun onRewardAdRequested(activity: RewardActivity) = activity.tryWithdraw()
    }
}

/**
 * Reads straight through to cash, so the withdraw checks compare the rate against each item's cash
 * value.
 */
private val WithdrawItem.bandCash: Int get() = cash

/**
 * Exposes the dialog's dismissListener under the name listener, which is how tryWithdraw's loading
 * dialog receives its callback.
 */
private var app.config.BaseBindingDialogFragment<*>.listener: ActivityCallback?
    get() = dismissListener
    set(value) {
        dismissListener = value
    }
