/*
 * A full-screen dialog that cannot be dismissed by back press or outside touch shows a withdrawal
 * grid, a coin-to-cash ratio, an ad-watch progress bar and animated bonus, sign-in and withdraw
 * buttons, and routes each withdraw tap to a withdrawal, a novice dialog, an ad fragment or an ad
 * load. initViews wires every listener, starts collectors on WalletManager.balance and the
 * CoinRepository data, starts four endlessly repeating animators, and subscribes to auth and
 * config events on the event bus. The adapter reports selections back through onWithdrawItem, and
 * the withdraw click reads adapter.pos and adapter.list to choose its branch. startWithdraw either
 * shows a loading dialog for logged-in users or starts login, and onDismiss posts a sticky
 * FlagHolder event.
 */
package app.wallet

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.manager.AdSlotManager
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment
import app.config.BaseSearchActivity
import app.config.DismissHandler
import app.config.GridSpacingItemDecoration
import app.context.ToastHelper
import app.context.setGone
import app.context.setVisible
import app.context.truncateToHour
import app.event.ConfigChangedEvent
import app.net.TimeUtil as TimeProvider
import app.luckydraw.NoviceWalletDialog
import app.reward.task.TaskManager
import app.analytics.EventTracker
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.context.ToastHelper as ErrorReporter
import app.window.WindowHelper
import app.webview2.WebActivity2
import app.wechat.login.ErrorInfo as WeChatAuthEvent
import app.wechat.login.WeChatLoginManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createAdFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder
import app.wallet.databinding.WithdrawDialogBinding

class WithdrawDialogFragment2 : BaseBindingDialogFragment<WithdrawDialogBinding>(), ActionCallbacks,
    WithdrawItemCallback {

    /**
     * Lazy because requireContext is only valid once the fragment is attached; passing this as the
     * callback is how grid selections reach onWithdrawItem.
     */
    val adapter by lazy {
        WalletListAdapter(requireContext(), this)
    }

    // Bouncing pulse on the bonus button while the bonus is available
    val animator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f).apply {
        // One pulse runs 1.0 to 1.1 to 1.0 over 1300 ms and restarts forever; its listener touches
        // binding, so it may only run after the view is bound, which is why it is started or ended
        // inside initViews.
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener {
            val progress = it.animatedValue as Float
            binding.bonusButton.run {
                scaleX = progress
                scaleY = progress
            }
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    val viewModel: WithdrawViewModel by viewModels()

    /**
     * Falls back to false when the fragment has no arguments; newInstance is the path that stores
     * this flag.
     */
    val novice by lazy {
        arguments?.getBoolean(StringDecoder.decode("", "")) ?:false
    }

    override fun onAccept() {
        notifyHostRefresh()
    }

    override fun onDecline() {
        notifyHostRefresh()
        ErrorReporter.report("", "", ToastHelper)
    }

    override fun onReview() {
    }

    override fun onDefer() {
    }

    /**
     * Enables the withdraw image only when balance covers cash and flag is non-null; for example,
     * balance 300 and cash 200 with a null flag still shows the disabled image and the tip. The
     * whole grid is redrawn so the new selection shows.
     */
    override fun onWithdrawItem(withdrawItemData: CoinRewardFloatDialog) {
        if (WalletManager.balance.value >= withdrawItemData.cash
            && withdrawItemData.flag != null) {
            binding.tipView.setGone()
            binding.withdrawButton.setImageResource(R.drawable.btn_withdraw_enabled)
        } else {
            binding.withdrawButton.setImageResource(R.drawable.btn_withdraw_disabled)
            binding.tipView.setVisible()
        }
        adapter.notifyDataSetChanged()
    }

    override fun getTitle(): String = StringDecoder.decode("", "")

    /**
     * Together with a dim amount of zero, these make the dialog cover the whole screen without
     * shading what is behind it.
     */
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun initViews() {
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        isCanceledOnTouchOutside = false
        // With both flags off, the dialog closes only through the explicit dismiss calls in this
        // class.
        this.isCancelable = false

        binding.ruleButton.setOnClickListener {
            WebActivity2.start(requireContext(), StringDecoder.decode(
                "", ""))
        }
        // Once the bonus is already claimed this just closes the dialog; otherwise an
        // AdPromptDialog is shown, and when it closes the host is refreshed and ad slot 2000 loads
        // in this fragment's scope.
        binding.signInButton.setOnClickListener {
            // The reset time already points to the next day
            if (TaskManager.getZeroTime() == truncateToHour(TimeProvider.getElapsedMillis()) + 86400000) {
                dismissAllowingStateLoss()
            } else {
                AdPromptDialog().apply {
                    val sdf = Bundle().apply {
                        putBoolean(StringDecoder.decode("", ""), true)
                    }
                    arguments = sdf
                    dismissListener = object : ActivityCallback {
                        override fun onDismissed(activity: FragmentActivity) {
                            this@WithdrawDialogFragment2.notifyHostRefresh()
                            AdSlotManager.getInstance().loadAd(2000, onAdLoaded = {
                            }, scope = this@WithdrawDialogFragment2.lifecycleScope)
                        }
                    }
                }.show(
                    requireActivity().supportFragmentManager,
                    StringDecoder.decode("", "")
                )
            }
        }

        // Auth results are handled from CREATED on, with this fragment passed as the callbacks
        // object; the cast requires the host activity to be a BaseSearchActivity, or it throws
        // ClassCastException.
        ServiceLocator.get(EventBus::class.java).observeEvent(
            this,
            WeChatAuthEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { errInfo: WeChatAuthEvent ->
            WeChatLoginManager.handleAuthResponse(
                requireActivity() as BaseSearchActivity,
                errInfo,
                this
            )
        }

        // Keeps ratioText in step with every balance emission; the block suspends while the
        // lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            WalletManager.balance.collect {
                binding.ratioText.text = (it.toFloat() / TaskManager.getTaskStore().getRatio()).toString()
            }
        }

        val walletItem = WalletManager
        val ratio = WalletManager.balance.value.toFloat()
        // Sets the text at once, before the collector's first emission; balance 500 with ratio 100
        // shows "5.0". Float division means a zero ratio yields Infinity, or NaN with a zero
        // balance, rather than throwing.
        binding.ratioText.text = (ratio / TaskManager.getTaskStore().getRatio()).toString()
        val cur = walletItem.adCount
        // The target is five ads, so with integer math three watched ads give 3 * 100 / 5 = 60.
        binding.progressBar.setProgress(cur * 100 / 5)
        binding.progressText.text = getString(R.string.withdraw_ad_progress, cur, 5)
        binding.hintText.text = getString(R.string.withdraw_ad_hint, 5)

        // Each repository emission replaces the grid items, so data changes appear without
        // reopening the dialog.
        lifecycleScope.launchWhenCreated {
            val curList = CoinRepository.getInstance().getAllData()
            curList.collect {
                adapter.loadItems(it)
            }
        }

        binding.recyclerView.adapter = adapter
        val drawableDecoration = resources.getDimension(R.dimen.withdraw_grid_spacing).toInt()
        // The grid uses three columns with the same spacing passed for both gaps.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, drawableDecoration, drawableDecoration, false))

        binding.bonusButton.setOnClickListener {
            notifyHostRefresh()
            AdSlotManager.getInstance().loadAd(2000, onAdLoaded = {
            }, scope = lifecycleScope)
        }
        // The withdraw button shrinks to 0.9 and back, a full cycle taking 700 ms.
        val animatorN = ValueAnimator.ofFloat(1.0f, 0.9f)
        animatorN.duration = 350
        animatorN.addUpdateListener {
            val progress = it.animatedValue as Float
            binding.withdrawButton.run {
                scaleX = progress
                scaleY = progress
            }
        }
        animatorN.repeatMode = ValueAnimator.REVERSE
        animatorN.repeatCount = ValueAnimator.INFINITE
        animatorN.start()
        // The coin image scales to zero and back, so it vanishes entirely at the midpoint of each
        // cycle.
        val animatorR = ValueAnimator.ofFloat(1.0f, 0.0f)
        animatorR.duration = 350
        animatorR.addUpdateListener {
            val progress = it.animatedValue as Float
            binding.coinImage.run {
                scaleX = progress
                scaleY = progress
            }
        }
        animatorR.repeatMode = ValueAnimator.REVERSE
        animatorR.repeatCount = ValueAnimator.INFINITE
        animatorR.start()
        // The floating icon moves along a diagonal, using the same offset on both axes.
        val animatorD = ValueAnimator.ofFloat(50f)
        animatorD.duration = 350
        animatorD.addUpdateListener {
            val progress = it.animatedValue as Float
            binding.floatingIcon.run {
                translationX = progress
                translationY = progress
            }
        }
        animatorD.repeatMode = ValueAnimator.REVERSE
        animatorD.repeatCount = ValueAnimator.INFINITE
        animatorD.start()
        // None of these animators ends by itself because of INFINITE repeat counts, so all four,
        // the bonus pulse included, are handed over here together.
        cancelWithView(animator, animatorN, animatorR, animatorD)

        // Same claimed-today test as the sign-in click: with the current time truncated to the
        // hour as T, the bonus counts as claimed when the zero time equals T + 86,400,000 ms (24
        // hours), and the button is then disabled and its pulse ended.
        if (TaskManager.getZeroTime() == truncateToHour(TimeProvider.getElapsedMillis()) + 86400000) {
            binding.bonusButton.setImageResource(R.drawable.btn_bonus_claimed)
            binding.bonusButton.isEnabled = false
            animator.end()
        } else {
            binding.bonusButton.setImageResource(R.drawable.btn_bonus_available)
            binding.bonusButton.isEnabled = true
            animator.start()
        }

        binding.collectButton.setOnClickListener {
            notifyHostRefresh()
            AdSlotManager.getInstance().loadAd(2000, onAdLoaded = {
            }, scope = lifecycleScope)
        }

        binding.withdrawButton.setOnClickListener {
            // Guards against an empty list or a stale selection; an out-of-range position makes
            // the tap do nothing.
            if (adapter.pos < adapter.list.size) {
                val item = adapter.list[adapter.pos]

                // Novice items need five watched ads first; then, for example, adCount 5, coin
                // balance 1000 against first.coin 800, remain 1 and canWithDraw true lead to
                // startWithdraw, while any failed check opens NoviceWalletDialog.
                if (item.fakeNovice || item.novice) {
                    if (WalletManager.adCount >= 5) {
                        val first = WalletManager.firstWalletItem
                        if (first != null
                            && WalletManager.coinBalance.value >= first.coin
                            && (first?.remain ?: 0) > 0 &&
                            first.additional?.canWithDraw == true) {
                            startWithdraw()
                        } else {
                            NoviceWalletDialog.show(
                                childFragmentManager,
                                adapter.list[adapter.pos]
                            )
                        }
                    } else {
                        val c = createAdFragment()
                        c.arguments = Bundle().apply {
                            // When there is no first wallet item, the null result's toString()
                            // passes the literal text "null".
                            putString(StringDecoder.decode("", ""), WalletManager.firstWalletItem?.toJson().toString())
                        }
                        c.setItemHandler(object : DismissHandler {
                            override fun handleItemClick(item: CoinRewardFloatDialog?) {
                                // A null item is ignored; otherwise it gets the same balance and
                                // flag test as the regular path.
                                if (item != null) {
                                    if (WalletManager.balance.value >= item.cash && item.flag != null) {
                                        startWithdraw()
                                    } else {
                                        notifyHostRefresh()
                                        AdSlotManager.getInstance()
                                            .loadAd(2000, onAdLoaded = {
                                            }, scope = lifecycleScope)
                                    }
                                }
                            }
                        })
                        c.show(
                            childFragmentManager,
                            StringDecoder.decode("", "")
                        )
                    }
                } else {
                    // Same condition as onWithdrawItem; when it fails, the host is refreshed and
                    // an ad is loaded in place of a withdrawal.
                    if (WalletManager.balance.value >= item.cash && item.flag != null) {
                        startWithdraw()
                    } else {
                        notifyHostRefresh()
                        AdSlotManager.getInstance().loadAd(2000, onAdLoaded = {
                        }, scope = lifecycleScope)
                    }
                }
            }
        }
        // Observed from STARTED because the ratio can change without any balance emission, so the
        // text is recomputed from the current balance.
        ServiceLocator.get(EventBus::class.java).observeEvent(
            this,
            ConfigChangedEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: ConfigChangedEvent ->
            lifecycleScope.launch {
                binding.ratioText.text = (WalletManager.balance.value.toFloat() / TaskManager.getTaskStore().getRatio()).toString()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WithdrawDialogBinding.inflate(inflater, container, false)

    /**
     * Logged-in users get a hint and a loading dialog, whose dismissal logs an event and loads
     * slot 2000; the preload right after showing it gets that ad ready beforehand. Otherwise login
     * starts, which again requires a BaseSearchActivity host.
     */
    fun startWithdraw() {
        EventTracker.trackEvent(StringDecoder.decode("", ""))
        if (UserManager.isLoggedIn) {
            showHintText(StringDecoder.decode("", ""))
            LoadingDialogFragment().apply {
                dismissListener = object : ActivityCallback {
                    override fun onDismissed(activity: FragmentActivity) {
                        EventTracker.logEvent(StringDecoder.decode("", ""))
                        AdSlotManager.getInstance().loadAd(
                            2000, onAdLoaded = {
                            },
                            scope = this@WithdrawDialogFragment2.lifecycleScope)
                    }
                }
            }.show(childFragmentManager, StringDecoder.decode("", ""))
            AdSlotManager.getInstance()
                .preloadAd(2000)
        } else {
            EventTracker.trackEvent(StringDecoder.decode("", ""))
            WeChatLoginManager.login(requireActivity() as BaseSearchActivity)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted as a sticky event keyed by the class name, so subscribers that register after the
        // dialog closes still receive it.
        val p = FlagHolder("")
        ServiceLocator.get(EventBus::class.java).postSticky(p::class.java.name, p, 0L)

    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so fullscreen mode comes back after the app returns to the
        // foreground.
        WindowHelper.setFullscreen(requireActivity(), true)
    }

    companion object {

        /**
         * The novice flag is stored here and read later by the lazy novice property.
         */
        fun newInstance(isNovice: Boolean = false) = WithdrawDialogFragment2().apply {
            arguments = Bundle().apply {
                putBoolean(StringDecoder.decode("", ""), isNovice)
            }
        }
    }

    /**
     * Routes external selections through the same button and tip update that grid taps use.
     */
    fun selectItem(item: WithdrawItem) = onWithdrawItem(item)
}
