/*
 * A dialog fragment that lists withdrawal options ordered by coin amount, shows a live rate and
 * its converted value, and runs two ad flows. initViews reads the arguments, may push a wallet
 * config into the view model, and preloads ad slot 1030. It then shows either a guide over the ad
 * button or the button's pulse animation, and dismissing the guide starts the pulse. A tapped item
 * goes to viewModel.checkWithdrawConditions with this fragment passed in, and the outcome comes
 * back through onWithdrawResult. Only START_WITHDRAW may play a slot 1030 ad before showResult,
 * while the ad button plays slot 2000 and reports a task reward.
 */
package app.wallet

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import adui.FragmentDialogs
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.config.BaseBindingDialogFragment
import app.config.GridSpacingItemDecoration
import app.context.ToastHelper
import app.context.roundFloat
import app.reward.task.RewardCallback
import app.reward.task.TaskReporter
import app.ui.guide.GuideConfig
import app.context.ToastHelper as ErrorReporter
import databinding.GuideTipBinding
import databinding.WithdrawDialogBinding
import app.window.WindowHelper as ScreenUtils
import media.RawPlayer
import app.context.ToastHelper as Router
import strings.Strings.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCoinTaskDialog
import com.binioter.guideview.GuideBuilder
import ads.error.AppError
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WithdrawDialogFragment : BaseBindingDialogFragment<WithdrawDialogBinding>(), View.OnClickListener, WalletItemCallback, WithdrawContract {

    /**
     * viewModels() scopes the view model to this fragment, so the collectors, the item callback
     * and the result handlers all share one instance.
     */
    private val viewModel: WithdrawViewModel by viewModels()
    /**
     * Lazy, so requireContext() runs only on first use after attach; passing this routes item taps
     * to onWalletItem.
     */
    private val adapter: WithdrawAdapter by lazy {
        WithdrawAdapter(requireContext(), this)
    }
    /**
     * Set from the arguments in initViews; when true, the pulse animation waits until the guide is
     * dismissed.
     */
    var showGuide = false

    override fun getTitleText(): String = StringDecoder.decode("", "")

    override fun initViews() {
        // A missing bundle and a missing key both fall back to false.
        showGuide = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        // When fromJson2 returns null, the view model is left with whatever config it already has.
        val walletConfig = fromJson2(arguments?.getString(StringDecoder.decode("", "")))
        if (walletConfig != null) {
            viewModel.applyWalletConfig(walletConfig)
        }
        // Preloading here lets the START_WITHDRAW branch later find an ad for the same slot
        // through hasAdForSize.
        AdSlotManager.getInstance().preload(1030)

        // Only one of the two starts now, so the pulse does not run under the guide overlay; the
        // guide's onDismiss starts it afterwards.
        if (showGuide) {
            showGuide()
        } else {
            startAnimation()
        }

        binding.infoButton.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.adButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.recyclerView.adapter = adapter
        // The spacing dimension is in pixels as a float and is truncated to an int.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing = resources.getDimension(R.dimen.AAyy639yyy1).toInt()))
        // launchWhenCreated ties the collection to the fragment lifecycle, so it ends with
        // lifecycleScope.
        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect { rate ->
                binding.countText.text = rate.toString()
                // The rate is scaled by 1/10000 before roundFloat(2); for example, 12345 becomes
                // 1.2345 before rounding.
                val currency = (rate / 10000f).roundFloat(2).toString()
                binding.hintText.text = getString(R.string.C2xxCxxx535, currency)
            }
        }
        lifecycleScope.launchWhenCreated {
            // Null emissions are skipped, so the adapter keeps its last list. In the sort,
            // compareBy places null items and null coins before all others.
            viewModel.walletItems.collect { items ->
                if (null == items) return@collect
                // Items are shown ordered by their coin amount
                adapter.setItems(items.sortedWith(compareBy<CoinState?> { it?.coin }), true)
            }
        }
    }

    /**
     * Highlights adButton with alpha 150, corner 20 and padding 10, and attaches a tip view; the
     * pulse starts only from onDismiss.
     */
    private fun showGuide() {
        GuideBuilder()
            .setTargetView(binding.adButton)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    startAnimation()
                }
            })
            .addComponent(object : GuideConfig {
                override fun createView(inflater: LayoutInflater): View {
                    // This local binding shadows the fragment's binding and covers only the tip
                    // layout.
                    val binding = GuideTipBinding.inflate(inflater)
                    binding.tipText.text = StringDecoder.decode("", "")
                    return binding.root
                }

                override fun getGravity(): Int {
                    return 48
                }

                override fun getAnchor(): Int {
                    return 4
                }

                override fun getXOffset(): Int =0

                // The tip sits 10 offset units away from the anchor along y, with no x shift.
                override fun getYOffset(): Int =10
            })
            .createGuide()
            .show(requireActivity())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawDialogBinding {
        return WithdrawDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Null items are ignored, so the view model sees only real entries.
     */
    override fun onWalletItem(walletItemData: CoinState?) {
        if (walletItemData != null) {
            viewModel.checkWithdrawConditions(walletItemData, this)
        }
    }

    private fun startAnimation() {
        // The keyframes 1, 0.8, 1, 0.8, 1 over 1500 ms with a linear interpolator give two pulses,
        // each shrink or grow taking about 375 ms.
        val valueAnimation = ValueAnimator.ofFloat(1f, .8f, 1f, .8f, 1F)
        valueAnimation.duration = 1500
        valueAnimation.interpolator = LinearInterpolator()
        valueAnimation.addUpdateListener {
            applyScaleFrame(valueAnimation, it)
        }
        valueAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Restarting from onAnimationEnd after a 500 ms delay loops the pulse; the delay runs
            // in lifecycleScope, so it is cancelled with the fragment's lifecycle.
            override fun onAnimationEnd(p0: Animator) {
                // Repeat the pulse after a short pause
                lifecycleScope.launch {
                    delay(500)
                    valueAnimation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimation.start()
    }

    /**
     * The same animated float goes to both axes, so the button scales uniformly around its pivot.
     */
    private fun applyScaleFrame(valueAnimation: ValueAnimator, it: ValueAnimator) {
        binding.adButton.scaleX = valueAnimation.animatedValue as Float
        binding.adButton.scaleY = valueAnimation.animatedValue as Float
    }

    /**
     * Each status except START_WITHDRAW and FAILED calls requestHostConfirm right away and then
     * reports or toasts. START_WITHDRAW calls it on its own paths.
     */
    override fun onWithdrawResult(withdrawErrorCode: ResultStatus, item: CoinState) {
        when (withdrawErrorCode) {
            ResultStatus.SUCCESS -> {
                requestHostConfirm()
                ErrorReporter.report("", "", ToastHelper)
            }

            ResultStatus.VIEW_COUNT_DISCONTENT -> {
                requestHostConfirm()
                // Remaining views are required minus counted; for example, 5 needed and 3 counted
                // gives 2. A missing additional block counts as 0 required.
                val more = (item.additional?.needViewCount ?: 0) - AdViewCounter.instance.getAdViewCount()
                val message = "${StringDecoder.decode("", "")}$more${StringDecoder.decode("", "")}"
                Router.toast(message)
            }

            ResultStatus.LOGIN_DAY_DISCONTENT -> {
                requestHostConfirm()
                // Same arithmetic with login days: 7 required and 4 logged gives 3.
                val needDays = (item.additional?.needLoginDays ?: 0) - viewModel.loginDays.value
                val message = "${StringDecoder.decode("", "")}$needDays${StringDecoder.decode("", "")}"
                Router.toast(message)
            }

            ResultStatus.COIN_DISCONTENT -> {
                requestHostConfirm()
                ErrorReporter.report("", "", ToastHelper)
            }

            ResultStatus.START_WITHDRAW -> {
                // The ad is loaded only when the preloaded slot has one. Load failure, ad failure
                // and ad result each end in showResult, so the outcome is shown whether or not an
                // ad plays.
                if (AdSlotManager.getInstance().hasAdForSize(1030, 0, 0)) {
                    AdSlotManager.getInstance().loadAd(1030, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: LoadedAd) {
                            // The host is confirmed before the ad is shown into adLayout.
                            requestHostConfirm()
                            adFlyweight.show12(requireActivity(), binding.adLayout, object : AdEventListener {
                                override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                    ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                                    showResult(item.additional?.flag)
                                }

                                override fun onAdClosed() {
                                }

                                override fun onAdClicked() {
                                }

                                override fun onAdFailed(adError: AppError) {
                                    showResult(item.additional?.flag)
                                }
                            })
                        }

                        override fun onAdFailed() {
                            showResult(item.additional?.flag)
                        }
                    })
                } else {
                    showResult(item.additional?.flag)
                }
            }

            ResultStatus.FAILED -> {
                showHintText(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Confirms the host, reports, plays the raw sound, and then hands the item's flag to the
     * adapter to display the outcome; a null flag is passed through as is.
     */
    private fun showResult(flag: String?) {
        requestHostConfirm()
        ErrorReporter.report("", "", ToastHelper)
        RawPlayer.instance.play(R.raw.B817y2yyByy)
        adapter.showResult(flag)
    }

    /**
     * The clicked view is matched against each bound view; a view that matches none does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.closeButton -> {
                dismissAllowingStateLoss()
            }

            binding.infoButton -> {
                // Shown on childFragmentManager, so this dialog is nested under the withdraw
                // dialog.
                CloseDialogFragment().show(childFragmentManager, StringDecoder.decode("", ""))
            }

            binding.recordButton -> {
                // Opens the withdrawal record screen as a separate activity.
                val intent = Intent(requireContext(), WithdrawalActivity::class.java)
                startActivity(intent)
            }

            binding.adButton -> {
                showHintText(StringDecoder.decode("", ""))
                // The hint is shown before loading; the load is scoped to lifecycleScope.
                AdSlotManager.getInstance().loadAd(2000, listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: LoadedAd) {
                        requestHostConfirm()
                        adFlyweight.show12(requireActivity(), binding.adLayout, object : AdEventListener {
                            override fun onAdClicked() {
                            }

                            override fun onAdClosed() {
                                // After the reward ad closes, slot 1040 is loaded with the status
                                // bar height and a dimension converted to an int.
                                AdSlotManager.getInstance().loadAdWithDefaults(1040,
                                    ScreenUtils.statusBarHeight(requireActivity()), resources.getDimension(R.dimen.DvDvv542vv1).toInt())
                            }

                            override fun onAdFailed(adError: AppError) {
                                requestHostConfirm()
                                ErrorReporter.report("", "", ToastHelper)
                            }

                            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                                showHintText(StringDecoder.decode("", ""))
                                // The ad's identifiers and metrics go to TaskReporter, and the
                                // reward arrives only through the callback below.
                                TaskReporter.shared.reportTask(uuid, StringDecoder.decode("", ""),
                                    slotId, platformId, adId, price, adActivityTime, object : RewardCallback {
                                        override fun onReward(rewardCoinNumber: Long) {
                                            requestHostConfirm()
                                            val coinDialog = createCoinTaskDialog(rewardCoinNumber.toInt(), StringDecoder.decode("", ""))
                                            val manager = childFragmentManager
                                            FragmentDialogs.showDialog("", "", manager, "", "", coinDialog, manager)
                                            // The counter grows only after a granted reward; this
                                            // is the count that VIEW_COUNT_DISCONTENT subtracts
                                            // from the required views.
                                            AdViewCounter.instance.incrementAdViewCount()
                                        }

                                        // On error, the host is confirmed, the counter is left
                                        // unchanged and no coin dialog appears.
                                        override fun onError(code: Int, message: String) {
                                            requestHostConfirm()
                                        }
                                    }, lifecycleScope)
                            }
                        })
                    }

                    // A failed load confirms the host and reports, so no ad callbacks follow.
                    override fun onAdFailed() {
                        requestHostConfirm()
                        ErrorReporter.report("", "", ToastHelper)
                    }
                }, scope = lifecycleScope)
            }
        }
    }
}
