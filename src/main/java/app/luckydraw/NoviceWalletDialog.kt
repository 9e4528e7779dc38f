/*
 * Shows a full-screen, undimmed prize-spin dialog and then hands the user on to a follow-up
 * dialog. The companion show() fetches the wallet config and keeps the first wallet item only if
 * it passes the withdraw checks. It writes that item and an optional wallet item into the fragment
 * arguments as JSON strings. initViews() reads them back, binds the prize grid to the view model
 * flows, adds up a pending score from stored withdraw items and starts the animations. A confirm
 * click starts viewModel.spin with this dialog as the callback, and onFinished() then picks the
 * next dialog and dismisses this one.
 */
package app.luckydraw

import app.config.ActivityCallback
import androidx.fragment.app.FragmentActivity
import app.context.ToastHelper as ErrorReporter
import app.databinding.NoviceWalletBinding
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.logging.Logger
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingDialogFragment
import app.config.GridSpacingItemDecoration
import app.context.ToastHelper
import app.dialog.Callback2 as SpinCallback
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.wallet.CoinRepository
import app.wallet.CoinState
import app.wallet.WalletCallback
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import app.wallet.asWithdrawItem
import app.wallet.toCoinState
import app.wallet.toJson
import app.wallet.toJsonObject
import app.wallet.toWithdrawItem
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.adChannel
import kotlinx.coroutines.Dispatchers
import luckydraw.LuckyDrawDialog as NoviceDialog
import app.luckydraw.LuckyDrawDialog as WithdrawDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

class NoviceWalletDialog : BaseBindingDialogFragment<NoviceWalletBinding>(), SpinCallback {
    /**
     * Never reset, so each emission of the withdraw-item flow adds again: every stored item with
     * fakeNovice false and cash 30 adds 3000 (30 * 100).
     */
    private var pendingScore: Int = 0
    /**
     * Set in onConfirmClick before the spin and read back in onFinished to pick the follow-up
     * dialog.
     */
    var sufficientBalance: Boolean = false
    private var withdrawInfo: CoinState? = null
    private var walletItem: WithdrawItem? = null

    private val adapter by lazy { ScoreAdapter(requireContext()) }
    private val viewModel by viewModels<LuckyDrawViewModel>()

    // Animators
    private val pulseAnimator by lazy {
        // Shrinks the confirm button to 0.9 and back, repeating until cancelled; it is started
        // only when the entry animation ends.
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener(::updateScale)
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }


    /**
     * No dim and a match-parent window, so the dialog covers the whole screen.
     */
    override fun getDimAmount(): Float = 0f
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = NoviceWalletBinding.inflate(inflater, container,false)


    override fun initViews() {
        // These keys must match the two keys that show() writes into the Bundle, or both fields
        // parse from missing strings.
        walletItem = arguments?.getString(StringDecoder.decode("", "")).toWithdrawItem()
        withdrawInfo = arguments?.getString(StringDecoder.decode("", "")).toCoinState()

        binding.apply {
            recyclerView.adapter = adapter
            val spacing = resources.getDimension(R.dimen.grid_item_spacing).toInt()
            // Lays the prizes out in three columns, using the same dimension for both spacing
            // arguments.
            recyclerView.addItemDecoration(GridSpacingItemDecoration(3, spacing, spacing, false))

            // Flow collection
            lifecycleScope.launchWhenCreated { viewModel.prizes.collect { adapter.addItems(it) } }
            // The view model's highlight index moves the adapter's selected cell as the spin runs.
            lifecycleScope.launchWhenCreated {
                viewModel.highlight.collect { adapter.selectedIndex = it }
            }

            lifecycleScope.launchWhenCreated {
                // Collects the stored withdraw items into pendingScore, which onConfirmClick adds
                // to the coin cost.
                CoinRepository.instance.dao.allWithdrawItems().collect {
                    it.forEach { item ->
                        if (!item.fakeNovice && item.cash == 30) {
                            pendingScore += item.cash * 100
                        }
                    }
                }
            }

            confirmButton.setOnClickListener(::onConfirmClick)

            closeButton.setOnClickListener(::onCloseClick)
            lifecycleScope.launchWhenCreated {
                // Alternate the two views every 250 ms
                while (true) {
                    // The two views always hold opposite visibility, so they swap every 250 ms
                    // while the lifecycle scope lives.
                    delay(250)
                    if (loadingView.visibility == View.VISIBLE) {
                        loadingView.visibility = View.INVISIBLE
                        loadedView.visibility = View.VISIBLE
                    } else {
                        loadingView.visibility = View.VISIBLE
                        loadedView.visibility = View.INVISIBLE
                    }
                }
            }
            // Start pulse on entry end
            ValueAnimator.ofFloat(0.3f, 1f).apply {
                addUpdateListener(::onPulseUpdate)
                interpolator = OvershootInterpolator()
                // Runs for 300 ms from 0.3 to 1 with overshoot; the pulse starts only in
                // onAnimationEnd, so the two animations never overlap.
                duration = 300
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) = pulseAnimator.start()
                    override fun onAnimationRepeat(animation: Animator)  = Unit
                    override fun onAnimationStart(animation: Animator)  = Unit
                })
            }.start()
        }
    }

    private fun updateScale(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.confirmButton.scaleX = scale
        binding.confirmButton.scaleY = scale
    }

    private fun onConfirmClick(view: View) {
        // Disabling the button blocks a second spin. Cancelling the pulse and setting scale to 1
        // keeps the button from freezing part-way through a shrink.
        view.isEnabled = false
        pulseAnimator.cancel()
        binding.confirmButton.scaleX = 1f
        binding.confirmButton.scaleY = 1f
        // Example: coin 5000 plus pendingScore 3000 gives 8000, so sufficientBalance is true only
        // when the balance is strictly above 8000.
        val totalScore = withdrawInfo.let { (it?.coin ?: 0) + pendingScore }
        sufficientBalance = totalScore < WalletManager.balanceFlow.value
        Logger.adLogger.log(StringDecoder.decode("", "") + pendingScore + StringDecoder.decode("", "") + WalletManager.balanceFlow.value + StringDecoder.decode("", "") + sufficientBalance)
        // finalScore is the item's coin only when the item can be withdrawn and the balance is
        // sufficient; otherwise it is 0.
        val showVideo = withdrawInfo?.additional?.canWithDraw == true && sufficientBalance
        val finalScore = if (showVideo) {withdrawInfo!!.coin } else  0
        // userStats is read before the score is scaled by 100 / 10000
        TaskManager.instance.userStats
        // Example: a coin value of 5000 gives 5000 * 100 / 10000 = 50; a finalScore of 0 gives 0.
        val scaledScore = (finalScore * 100 / 10000f).toInt()
        Logger.adLogger.log(StringDecoder.decode("", "") + withdrawInfo + StringDecoder.decode("", "") + scaledScore)
        TaskManager.instance.userStats
        // The view model reports the end of the spin through onFinished on this dialog.
        viewModel.spin(scaledScore, this)
        WalletManager.decrementAdCount()
        val record = TaskRecord("", 0)
        // Posts an empty TaskRecord on the event bus, keyed by the TaskRecord class name, with a
        // 0L delay argument.
        ServiceLocator.getService(EventBus::class.java).post(TaskRecord::class.java.name, record, 0L)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Drives the icon's scale and alpha from one value, which can briefly go past 1 because of the
     * overshoot interpolator.
     */
    private fun onPulseUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        binding.iconView.apply {
            scaleX = alpha
            scaleY = alpha
            setAlpha(alpha)
        }
    }

    /**
     * Three outcomes. With no wallet item, the coin state is stored and then looked up by flag.
     * With a wallet item, that item is shown directly. With no coin state or too small a balance,
     * PulseDialogFragment is shown instead.
     */
    override fun onFinished() {
        if (withdrawInfo != null && sufficientBalance) {
            if (walletItem == null) {
                // The insert and lookup run on the IO dispatcher. The 500 ms delay comes before
                // the flag lookup, and the UI work moves back into a launchWhenResumed block.
                lifecycleScope.launch(Dispatchers.IO) {
                    withdrawInfo?.let { CoinRepository.instance.dao.insert(it.asWithdrawItem()) }
                    delay(500)
                    val withdrawItem = withdrawInfo?.additional?.flag?.let { CoinRepository.instance.dao.findByFlag(it) }
                    lifecycleScope.launchWhenResumed {
                        if (!withdrawItem.isNullOrEmpty()) {
                            // The result of comparing adChannel picks which of the two
                            // LuckyDrawDialog classes shows the first matching item.
                            val notifyDialog = if (adChannel == StringDecoder.decode("", "")) {
                                NoviceDialog.newInstance(withdrawItem[0])
                            } else {
                                WithdrawDialog.newInstance(withdrawItem[0])
                            }
                            notifyDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                        }
                        // This runs whether or not an item was found, so the dialog closes even
                        // when nothing follows it.
                        dismissAllowingStateLoss()
                    }
                }
            } else {
                // The wallet item from the arguments is shown as it is, after a 500 ms delay, once
                // the dialog is resumed.
                lifecycleScope.launchWhenResumed {
                    delay(500)
                    val notifyDialog2 = if (adChannel == StringDecoder.decode("", "")) {
                        NoviceDialog.newInstance(walletItem!!)
                    } else {
                        WithdrawDialog.newInstance(walletItem!!)
                    }
                    notifyDialog2.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    dismissAllowingStateLoss()
                }
            }
        } else {
            lifecycleScope.launchWhenResumed {
                delay(500)
                val dialog = PulseDialogFragment()
                dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    companion object {
        // Stops a second show() call from starting another config fetch while one is still
        // pending; both callbacks clear it.
        private var showingInProgress = false

        fun show(
            fragmentManager: FragmentManager,
            fakeNoviceWalletItemData: WithdrawItem? = null
        ) {
            Logger.adLogger.log(StringDecoder.decode("", "") + showingInProgress)
            if (!showingInProgress) {
                showingInProgress = true
                GlobalScope.launch {
                    Logger.adLogger.log(StringDecoder.decode("", "") + showingInProgress)
                    Logger.adLogger.log(StringDecoder.decode("", "") + showingInProgress)
                    WalletManager.fetchWalletConfig(object : WalletCallback {
                        override fun onSuccess() {
                            val walletManager = WalletManager
                            val firstItem = walletManager.firstWalletItem
                            // Example: balance 5000, coin 5000 and remain 1 pass here (>=).
                            // onConfirmClick still needs the balance to be strictly above coin
                            // plus pendingScore.
                            val coinState = if (
                                firstItem != null &&
                                firstItem.additional?.canWithDraw == true &&
                                firstItem.remain > 0 &&
                                walletManager.balanceFlow.value >= firstItem.coin
                            ) {
                                walletManager.firstWalletItem
                            } else null
                            val args = Bundle().apply {
                                // A null coin state or wallet item goes into the Bundle as the
                                // string "null", because toString() on a null receiver returns
                                // that string.
                                putString(StringDecoder.decode("", ""), coinState?.toJson().toString())
                                putString(StringDecoder.decode("", ""), fakeNoviceWalletItemData?.toJsonObject().toString())
                            }
                            NoviceWalletDialog().apply { arguments = args }
                                .show(fragmentManager, StringDecoder.decode("", ""))
                            // Cleared only after the fragment transaction is queued, so a later
                            // call can fetch the config again.
                            showingInProgress = false
                        }

                        override fun onFailed() {
                            ErrorReporter.report("", "", ToastHelper.instance)
                            showingInProgress = false
                            Logger.adLogger.log(StringDecoder.decode("", "") + showingInProgress)
                        }
                    })
                }
            }
        }

    }

    /**
     * Wraps the lambda as an ActivityCallback for the dismiss listener; the activity passed to
     * attach is ignored.
     */
    fun setCallback(callback: () -> Unit) = setDismissListener(object : ActivityCallback {
        override fun attach(activity: FragmentActivity) = callback()
    })
}
