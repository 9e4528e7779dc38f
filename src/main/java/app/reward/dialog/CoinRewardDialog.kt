/*
 * Shows a full-screen reward dialog that tracks progress toward five watched ads, runs a short
 * countdown before revealing a watch-ad button, and asks AdSlotManager for an ad when that button
 * is tapped. Tapping loads slot 2000 with the dialog itself as the listener, so onAdLoaded and
 * onAdFailed answer that request, and onAdResult passes each finished ad to
 * TaskManager.reportTask. Reward and TaskRecord events from the EventBus refresh user data and
 * redraw the hint and progress bar. A TaskRecord for this dialog's taskPosition either loads a
 * further ad or grants coins directly. The countdown runs only while the root view has window
 * focus, and dismissing the dialog posts a NoviceState carrying the novice flag.
 */
package app.reward.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError as AdError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import app.analytics.EventTracker as Analytics
import app.animation.createDialogAnimator
import app.animation.createHandWaveAnimator
import app.animation.createShrinkAnimator
import app.bridge.AppContextHolder
import app.context.ToastStyle as AppEnvironment
import app.context.setGone
import app.context.setVisible
import app.databinding.CoinRewardBinding
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.logging.Logger
import app.model.AdEvent
import app.context.ToastHelper as ErrorReporter
import app.reward.task.TaskManager
import app.reward2.Reward
import app.reward2.TaskRecord
import app.context.ToastHelper as Router
import app.wallet.WalletManager
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import strings.Strings

class CoinRewardDialog : ListenerBindingDialog<CoinRewardBinding>(),
    AdLoadListener, AdEventListener {

    companion object FACTORY {
        /**
         * Puts both values into the arguments Bundle under the same keys that the lazy
         * taskPosition and novice properties read back, so callers should build the dialog here
         * rather than through the bare constructor.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false): CoinRewardDialog {
            val args = Bundle().apply {
                putString(Strings.tr("ac77767e766f427a6a6e6b6d7e79"), taskPosition)
                putBoolean(Strings.tr("a2707775766c706b6b"), novice)
            }
            return CoinRewardDialog().apply {
                arguments = args
            }
        }
    }

    private val taskPosition: String by lazy {
        // Falls back to a fixed default string when no arguments were set, so taskPosition is
        // never null when it is compared with TaskRecord.position.
        arguments?.getString(Strings.tr("ac77767e766f427a6a6e6b6d7e79")) ?: Strings.tr("ee")
    }

    private val novice: Boolean by lazy {
        // Bundle.getBoolean yields false for a missing key, and the elvis operator covers a
        // missing Bundle, so novice defaults to false either way.
        arguments?.getBoolean(Strings.tr("a2707775766c706b6b")) ?: false
    }

    private var adSlotId: Int? = null
    /**
     * Set to true in initViews; while it is true, the countdown's finish step skips its preload
     * and the Reward and TaskRecord handlers do not show the completed-state hint.
     */
    internal var adShowing = false

    /**
     * Built lazily on the first call to setCountdownActive, so it is not created before the view
     * exists; each tick receives the remaining seconds.
     */
    private val countdown: Interval by lazy {
        Interval(4L, 1L, TimeUnit.SECONDS).apply {
            subscribe { remaining ->
                if (remaining == 0L) {
                    binding.dialogCoinAdHint.setText(Strings.tr("ace7696f64886d7a816d6e6b7e777cac9a81"))
                    binding.coinAdWatchButton.setVisible()
                } else {
                    binding.dialogCoinAdHint.setText(getString(R.string.ArA251r2, remaining))
                }
            }.finish {
                // Waits 500 ms after the countdown ends, then preloads slot 2000 only if no ad is
                // showing and none of that size is already cached, which avoids a duplicate
                // request.
                lifecycleScope.launch {
                    delay(500)
                    if (!adShowing && !AdSlotManager.getInstance().hasAdForSize(2000, 0, 0)) {
                        AdSlotManager.getInstance().preloadAd(2000)
                    }
                }
            }
        }
    }

    private var firstResume = true

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardBinding {
        return CoinRewardBinding.inflate(inflater, container, false)
    }

    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount() = 0f

    override fun initViews() {
        // Marked before any ad work starts so the countdown's finish step cannot start a second
        // preload while this dialog is being set up.
        adShowing = true
        // 99 is WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
        dialog?.window?.setType(99)
        AdSlotManager.getInstance().preloadAd(2000)
        AdSlotManager.getInstance().preloadAd(1020)
        // Together with setCancelable(false), this means neither an outside touch nor the back key
        // closes the dialog; only the close button or code can dismiss it.
        setCanceledOnTouch(false)
        setCancelable(false)
        val scale = createShrinkAnimator(binding.coinAdWatchButton)
        val rotate = createHandWaveAnimator(binding.coinHandLeft, binding.coinHandRight)
        val animator = createDialogAnimator(binding.coinDialogContainer)
        // The entrance animator receives a listener built from the shrink and hand-wave animators,
        // and only the entrance animator is started here.
        animator.addListener(AnimatorChainListener(scale, rotate))
        animator.start()
        // Keeps the close button hidden for the first 3.5 seconds; the coroutine is tied to
        // lifecycleScope, so it is cancelled if the dialog is destroyed sooner.
        lifecycleScope.launch {
            delay(3500)
            binding.dialogCoinClose.setVisible()
        }
        // Fills coinAdContainer with a banner from slot 1041 when the activity is still attached;
        // a failed load is ignored and the container stays empty.
        AdSlotManager.getInstance().loadBannerAd(1041, resources.getDimension(R.dimen.FvvvFv1521v).toInt(), 0, object : AdLoadListener{
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                val activity = activity
                if (activity != null) {
                    adFlyweight.show12(
                        activity,
                        binding.coinAdContainer,null
                    )
                }
            }

            override fun onAdFailed() {

            }

        }, lifecycleScope)
        // Clicks are routed to private handlers so each one can log analytics before acting.
        binding.coinAdWatchButton.setOnClickListener {
            onWatchAdClick(it)
        }
        binding.dialogCoinClose.setOnClickListener {
            onCloseClick(it)
        }
        val count = WalletManager.getAdCount()
        // Integer percentage of the five-ad goal, for example 3 ads gives 3 * 100 / 5 = 60.
        binding.coinRewardProgress.setProgress(count * 100 / 5)
        binding.coinRewardProgressText.setText(getString(R.string.AqA651q1qqq, count, 5))
        if (count >= 5) {
            binding.dialogCoinAdHint.setText(Strings.tr("ecfd9b9c939e8f96818c8d9a9b87c29b8bd1bdd79797a6a888808197b2828b858b8cdebfa19f9e82a7afafac"))
        } else {
            // The else branch only runs when count is below 5, so the remaining count is at least
            // 1, for example 5 - 2 = 3; coerceAtLeast(0) never takes effect here.
            val res = SpannableString(getString(R.string.ArrA518r5rr, (5 - count).coerceAtLeast(0)))
            // Colours the text from index 2 up to the first occurrence of a marker substring, so
            // the formatted string must contain that marker after index 2.
            res.setSpan(
                FirstClickSpan(Color.parseColor(Strings.tr("ca88f6a1baa2bf").toString())),
                2,
                res.indexOf(Strings.tr("ea")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second colour covers everything from three characters past a second marker
            // through the end of the text.
            res.setSpan(
                SecondClickSpan(Color.parseColor(Strings.tr("cabbedb1ddb2d8").toString())),
                res.indexOf(Strings.tr("ca")) + 3,
                res.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.dialogCoinAdHint.setText(res)
        }

        // The subscription is bound to this dialog and to the STARTED state, and delivery runs on
        // Main.immediate, so views can be touched directly in the handler.
        ServiceLocator.get(EventBus::class.java)
            .subscribe(this, Reward::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { event: Reward ->
                lifecycleScope.launch {
                    // A null refresh aborts the update and leaves the old hint and progress on
                    // screen.
                    val reward = UserRepository.getInstance().refreshUserData(1)
                    if (reward == null) return@launch
                    TaskManager.setTaskData(reward.tasks)
                    val hintStr =
                        TaskManager.getTaskText(taskPosition, true, false)
                    binding.dialogCoinAdHint.text = hintStr
                    val count = WalletManager.getAdCount()
                    binding.coinRewardProgress.setProgress(count * 100 / 5)
                    binding.coinRewardProgressText.setText(getString(R.string.AqA651q1qqq, count, 5))
                    // The completed-state UI is applied only once five ads are counted and no ad
                    // is marked as showing.
                    if (count >= 5 && !adShowing) {
                        binding.coinAdWatchButton.setVisible()
                        binding.dialogCoinClose.setVisible()
                        binding.dialogCoinAdHint.setText(Strings.tr("ac78cc8b89939691ec9c83ce8fbab1b5b9c7b6bea2aaabc4bda2a4b8ff96b29a8b8e8e8e92969a8d9b"))
                    }
                }
            }
        // Runs the same refresh as the Reward handler, then also acts on records whose position
        // matches this dialog's task.
        ServiceLocator.get(EventBus::class.java).subscribe(this, TaskRecord::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { record: TaskRecord ->
            lifecycleScope.launch {
                val reward = UserRepository.getInstance().refreshUserData(1)
                if (reward == null) return@launch
                TaskManager.setTaskData(reward.tasks)
                val hintStr =
                    TaskManager.getTaskText(taskPosition, true, false)
                binding.dialogCoinAdHint.text = hintStr
                val count = WalletManager.getAdCount()
                binding.coinRewardProgress.setProgress(count * 100 / 5)
                binding.coinRewardProgressText.setText(getString(R.string.AqA651q1qqq, count, 5))
                if (count >= 5 && !adShowing) {
                    binding.coinAdWatchButton.setVisible()
                    binding.dialogCoinClose.setVisible()
                    binding.dialogCoinAdHint.setText(Strings.tr("ac78cc8b89939691ec9c83ce8fbab1b5b9c7b6bea2aaabc4bda2a4b8ff96b29a8b8e8e8e92969a8d9b"))
                }
            }
            if (record.position == taskPosition) {
                // A further ad is loaded only when a slot id is known and an ad of that slot is
                // already cached; otherwise the record's reward is paid straight away as coins.
                if (adSlotId != null && AdSlotManager.getInstance().hasAdForSize(adSlotId!!, 0, 0)) {
                    AdSlotManager.getInstance().loadAd(adSlotId!!, listener = object : AdLoadListener {
                        override fun onAdFailed() {
                            // If the follow-up ad fails to load, the dialog dismisses itself
                            // instead of waiting.
                            this@CoinRewardDialog.dismiss()
                        }

                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            this@CoinRewardDialog.onAdLoaded(adFlyweight)
                        }
                    }, scope = this.lifecycleScope)
                } else {
                    grantCoins(record.reward)
                }
            }
        }
        // Each time the lifecycle reaches CREATED, a post to the root view reads window focus
        // after layout and starts or pauses the countdown accordingly.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                binding.root.let {
                    it.post {
                        setCountdownActive(it.hasWindowFocus())
                    }
                }
            }
        }
    }

    private fun grantCoins(coinNum: Int) {
        // launchWhenResumed holds the submit and the toast until the dialog is resumed, so the
        // toast is not shown from a background state.
        lifecycleScope.launchWhenResumed {
            val userReward = SystemRepository.getInstance().submitCoins(object :UserRewardProvider{
                // The provider only sets the gold amount on the UserReward that submitCoins
                // supplies.
                override fun fillReward(data: UserReward) {
                    data.gold = coinNum
                }
            })
            showSuccessToast(null, Strings.tr("a1747f5b727c7c414e"), coinNum.toString(), object :
                SuccessToast.HintProvider {
                // The toast's hint text comes from the shared UserRewardHolder rather than from
                // this dialog.
                override fun getHintString(): SpannableString {
                    return UserRewardHolder.getInstance().spannableString
                }

                override fun onClosed(integrals: Int) {

                }

            })
        }
    }

    /**
     * Handles the ad requested from the watch-ad button and from a follow-up TaskRecord: it logs
     * the load, notifies the host, then renders the ad into coinContentLayout only while an
     * activity is attached.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        Analytics.trackAdLoaded(eventPrefix() + Strings.tr("fc9b8c8c"))
        requestHostCancel()
        val activity = activity
        if (activity != null) {
            adFlyweight.show12(
                activity,
                binding.coinContentLayout,this
            )
        }
    }

    /**
     * On a failed load, navigates to a fixed route and notifies the host, so the user is not left
     * on the countdown screen.
     */
    override fun onAdFailed() {
        Router.navigate(Strings.tr("d0bc99b8ab90ba99909a84deadb29dabb1b0819495958d91"))
        requestHostCancel()
    }

    override fun onAdFailed(adError: AdError) {
        ErrorReporter.report("", "", AppEnvironment)
    }

    /**
     * After the full ad closes, reloads the slot 1041 banner using the application context;
     * AppContextHolder.context must be non-null here or the !! throws.
     */
    override fun onAdClosed() {
        Analytics.trackAdClosed(eventPrefix() + Strings.tr("fc9b8c8c"))
        val manager = AdSlotManager.getInstance()
        val context = AppContextHolder.context!!
        manager.loadAdWithDefaults(1041, context.resources.getDimension(R.dimen.CyteBex).toInt(), 0)
    }

    override fun onAdClicked() {

    }

    /**
     * Called once an ad finishes; requestId goes only to ParamChecker and is not part of the
     * AdEvent sent to TaskManager.
     */
    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        Analytics.trackAdResult(eventPrefix() + Strings.tr("fc9b8c8c"))
        showHintText(Strings.tr("ebf0b9b7a581f496998e85"))
        TaskManager.reportTask(taskPosition, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    /**
     * Resuming or pausing the countdown by focus keeps the seconds from running out while another
     * window covers the dialog.
     */
    internal fun setCountdownActive(focused: Boolean) {
        if (focused) {
            Logger.log(Strings.tr("abc17b9191a792a09b995f9d728c8a57a28a84894f9657"))
            countdown.resume()
        } else {
            Logger.log(Strings.tr("abc17b9191a792a09b995f9d728c8a57a296999e0a8292889b82"))
            countdown.pause()
        }
    }

    /**
     * Posts the novice flag on every dismissal, whether it came from the close button, a failed
     * follow-up ad or the host.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ServiceLocator.get(EventBus::class.java).post(NoviceState::class.java.name, NoviceState(novice), 0L)
    }

    override fun onResume() {
        super.onResume()
        // Clears the first-resume flag after the first resume; this method takes no other action.
        if (firstResume) {
            firstResume = false
        }
    }

    private fun onWatchAdClick(view: View) {
        // Disabling the button stops repeated taps from queueing more than one load for slot 2000.
        view.isClickable = false
        notifyHostRefresh()
        Analytics.trackClick(eventPrefix() + Strings.tr("ddec9670"))
        Analytics.trackAdRequest(eventPrefix() + Strings.tr("fc9b8c8c"))
        AdSlotManager.getInstance().loadAd(2000, listener = this, scope = lifecycleScope)
    }

    private fun onCloseClick(view: View) {
        Analytics.trackClick(eventPrefix() + Strings.tr("e1caf1e7c890b9c8c2"))
        binding.dialogCoinClose.setGone()
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss can throw once
        // the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    /**
     * Every analytics event name in this dialog starts with this prefix, so novice and regular
     * flows are logged under separate names.
     */
    override fun eventPrefix(): String {
        return if (novice) Strings.tr("bbce7d675a569d9397b9d3939dcaa2b9c8d7939bc7ab87c9b19bb0a2c9d3c7") else Strings.tr("bbce7d675a569d")
    }

    /**
     * Gives module-internal callers access to the private grantCoins without changing its
     * visibility.
     */
    internal fun grantCoinsOf(coinNum: Int) = grantCoins(coinNum)
}
