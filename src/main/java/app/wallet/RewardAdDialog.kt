/*
 * Shows a full-screen dialog that counts watched ads toward a target of five and pays out a reward
 * once the target is reached. initViews seeds the view model from fragment arguments and
 * WalletManager, then drives the progress label, bar and sounds from the progress and maxProgress
 * flows while resumed. Claim either hands the parsed CoinState to dataSource or loads an ad
 * through AdSlotManager and shows it inside the dialog. When the ad reports a result, a task is
 * reported through TaskManager. TaskRecord events from the event bus re-read the ad count, so
 * progress moves when those events arrive.
 */
package app.wallet

import app.context.ToastHelper
import databinding.RewardAdDialogBinding
import app.context.AppUtils as DisplayHelper
import media.SoundPlayer
import app.context.ToastHelper as Router
import eventbus.EventBus
import app.wallet.WalletPlaceholder as AdCompletationReceiver
import eventbus.EventBus as ServiceLocator
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker
import app.analytics.EventTracker as Analytics
import base.BaseDataFragment as BaseDataDialogFragment
import app.bridge.AppContextHolder
import app.model.AdEvent
import app.reward.dialog.AdRequestHelper
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import strings.StringDecoder
import com.app.mobile.ui.core.R
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers

/**
 * Reward dialog whose binding is inflated by inflateBinding and whose views are wired in
 * initViews, which the base class calls.
 */
class RewardAdDialog :
    BaseDataDialogFragment<RewardAdDialogBinding>() {
    /**
     * Both dimensions are MATCH_PARENT, so the dialog window fills the screen, with the content
     * behind dimmed by 0.85.
     */
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.85f

    override fun getTitle(): String = StringDecoder.decode("", "")

    /**
     * Created on first use, which is the first progress emission; onPause pauses it and onDestroy
     * releases it.
     */
    private val adManager by lazy { SoundPlayer() }
    private val viewModel: RewardViewModel by viewModels()
    /**
     * Null until initViews parses the arguments; passed to dataSource unchanged on claim, so a
     * null value is forwarded as is.
     */
    private var rewardItem: CoinState? = null
    override fun initViews() {
        rewardItem = coinStateFromJson(arguments?.getString(StringDecoder.decode("", "")))
        // With no parsed item the coin value falls back to 0.
        viewModel.coin.value = rewardItem?.coin ?: 0
        viewModel.progress.value = WalletManager.shared.getAdCount()
        // Used as the divisor in both percentage calculations, so it must stay above zero; with
        // progress 3 the bar shows 3 * 100 / 5 = 60.
        viewModel.maxProgress.value = 5

        val spannableString = SpannableString(getString(R.string.reward_ad_hint))
        // Colours only the last two characters of the hint, so the resource string must have at
        // least two characters or setSpan gets a negative start.
        val startIndex = spannableString.length - 2
        val endIndex = spannableString.length
        val colorSpan =
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", "")))
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.hintText.text = spannableString

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.claimButton.setOnClickListener { onClaimClicked(it) }
        // repeatOnLifecycle cancels the collector when the dialog leaves RESUMED and starts it
        // again on resume, so binding is written only while resumed.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.progress.collect {
                    binding.progressText.text = it.toString()
                    // Float arithmetic scales before truncating: 4 of 5 gives 400 / 5 = 80, while
                    // integer 4 / 5 would give 0.
                    val progressPercentage = (it * 100.0f / viewModel.maxProgress.value).toInt()
                    binding.progressBar.progress = progressPercentage
                    // Every emission plays exactly one sound; reaching or passing the target plays
                    // the completion sound and relabels the claim button instead of a tick.
                    if (it >= viewModel.maxProgress.value) {
                        adManager.play(
                            R.raw.reward_complete,
                            0
                        )
                        binding.claimButton.text = StringDecoder.decode("", "")
                    } else {
                        // While the target is not reached, one of two sounds is picked at random
                        val number = (1..2).random()
                        when (number) {
                            1 -> adManager.play(
                                R.raw.coin_tick_1,
                                0
                            )

                            2 -> adManager.play(
                                R.raw.coin_tick_2,
                                0
                            )
                        }
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Recomputes the bar from the current progress so a change to either flow leaves
                // label and bar consistent.
                viewModel.maxProgress.collect() {
                    binding.maxText.text = "/$it"
                    binding.progressBar.progress =
                        (viewModel.progress.value * 100.0f / it).toInt()
                }
            }
        }
        val eventBus = ServiceLocator.DefaultInstance.get(EventBus::class.java)
        // The handler ignores the TaskRecord payload and re-reads the count from WalletManager; it
        // runs on the main thread only while the dialog is at least STARTED.
        eventBus.subscribe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRecord ->
            viewModel.progress.value = WalletManager.shared.getAdCount()
            // Below the target the notice embeds the remaining count: progress 3 of 5 inserts 2
            // between the two decoded pieces.
            if (viewModel.progress.value >= viewModel.maxProgress.value) {
                ToastHelper.showMessage("", "", AppContextHolder)
            } else {
                val notice = StringDecoder.decode("", "") +
                    (viewModel.maxProgress.value - viewModel.progress.value) +
                    StringDecoder.decode("", "")
                Router.navigate(notice)
            }
        }

    }


    /**
     * Dismissing with state loss allowed avoids an exception when the click lands after the host
     * saved its state.
     */
    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onClaimClicked(view: View) {
        // At the target the claim pays out; below it, the claim starts another ad instead.
        if (viewModel.progress.value >= viewModel.maxProgress.value) {
            this.dismissAllowingStateLoss()
            // The dialog is dismissed first, then the stored item goes to dataSource.
            dataSource?.onWalletItem(rewardItem)
        } else {
            Analytics.trackEvent(StringDecoder.decode("", ""))
            notifyHostRefresh()
            // Loading is asynchronous; results come back through the listener, and lifecycleScope
            // is passed as the scope for the load.
            AdSlotManager.lazyInstance.loadAd(
                2000,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdInstance) {

                        // If the fragment is no longer attached there is no activity, so a loaded
                        // ad is dropped without being shown.
                        activity?.let {
                            requestHostCancel()
                            // The ad is rendered into adContainer inside this dialog rather than
                            // in a separate screen.
                            adFlyweight.show(
                                it,
                                binding.adContainer,
                                object : AdEventListener {
                                    override fun onAdClicked() {

                                    }

                                    override fun onAdClosed() {
                                        // After the ad closes, another load is started, sized to
                                        // the screen width and the banner height dimension.
                                        AdSlotManager.lazyInstance.loadAdWithDefaults(
                                            1040,
                                            DisplayHelper.getScreenWidth(it),
                                            resources.getDimension(R.dimen.ad_banner_height).toInt()
                                        )
                                    }

                                    // Failure while showing an ad ends with the same host call and
                                    // message as a failed load.
                                    override fun onAdFailed(adError: AppError) {
                                        requestHostCancel()
                                        ToastHelper.showMessage("", "", AppContextHolder)

                                    }

                                    override fun onAdResult(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        // Only uuid, adId and requestId from the callback are
                                        // passed to the check; the other arguments are fixed
                                        // values.
                                        ParamChecker.checkParams(
                                            "",
                                            "",
                                            uuid,
                                            "",
                                            "",
                                            adId,
                                            "",
                                            "",
                                            requestId
                                        )
                                        showHintText(StringDecoder.decode("", ""))
                                        // The reported AdEvent carries every callback value except
                                        // requestId.
                                        TaskManager.instance.reportTask(
                                            StringDecoder.decode("", ""),
                                            AdEvent(
                                                uuid,
                                                slotId,
                                                platformId,
                                                adId,
                                                price,
                                                adActivityTime
                                            )
                                        )
                                        // A new receiver instance is created for each ad result
                                        // and handed to AdRequestHelper with the shared event bus.
                                        val adCompletationReceiver =
                                            AdCompletationReceiver()
                                        val eventBus = ServiceLocator.DefaultInstance.get(EventBus::class.java)
                                        AdRequestHelper.loadAd(
                                            "",
                                            "",
                                            AdCompletationReceiver::class.java.name,
                                            eventBus,
                                            AdCompletationReceiver::class.java.name,
                                            adCompletationReceiver,
                                            0L
                                        )
                                    }


                                }
                            )
                        }
                    }

                    // Load failure: the host call is made and a message shown; progress is
                    // unchanged.
                    override fun onAdFailed() {
                        requestHostCancel()
                        ToastHelper.showMessage("", "", AppContextHolder)
                    }
                },
                scope = lifecycleScope
            )

        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardAdDialogBinding {
        // attachToParent is false, so the inflated root is returned without being added to
        // container.
        return RewardAdDialogBinding.inflate(inflater, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees the sound player's resources once the dialog is destroyed.
        adManager.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops sound playback while the dialog is not in the foreground.
        adManager.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a shown ad.
        requestHostCancel()
    }

}
