/*
 * Shows a dimmed (0.8) reward sheet that plays a sound, pops in its content layer, runs a
 * seven-step countdown and, three seconds after setup, requests an ad into its container. The
 * primary button fires an intent built from the package name and dismisses. The secondary button
 * opens an AdDialogFragment and dismisses. The secondary button's clickable flag is shared state:
 * the primary handler and the secondary handler clear it, so the countdown's finish only
 * auto-clicks the secondary button while neither handler has run.
 */
package ad.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads2.AdDisplay as AdInstance
import app.analytics.EventTracker
import app.animation.createEnlargeAnimator
import app.context.CoroutineLauncher
import app.context.setVisible
import media.RawPlayer
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.showPrompt
import databinding.SheetBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

class RewardSheetDialog() : BaseBindingActivity<SheetBinding>() {

    /**
     * Built only on the first read of sheetModel, which happens in onSecondaryClick, so the
     * fragment is never created if the sheet closes another way.
     */
    private val sheetModelLazy = lazy { AdDialogFragment() }

    private fun onPrimaryClick(view: View) {
        // Cleared first so the countdown's onFinish check sees it and does not also run the
        // secondary path after this dismissal.
        binding.secondaryButton.isClickable = false
        EventTracker.trackEvent(getScreenName() + StringDecoder.decode("", ""))
        // The action is the host package name followed by a decoded suffix; with a null context
        // the template inserts the text null, and the safe call below then skips startActivity.
        val intent = Intent(
            "${context?.packageName}${StringDecoder.decode("", "")}"
        )
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.addCategory(StringDecoder.decode("", ""))
        context?.startActivity(intent)
        dismissAllowingStateLoss()
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getDialogWidth(): Int {
        return -1
    }

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun initViews() {
        RawPlayer.play(R.raw.dialog_sound)
        binding.primaryButton.setOnClickListener { v: View -> onPrimaryClick(v) }
        // The content layer appears 200 ms after setup. It then scales from 0.75 to 1.1 in the
        // first 225 ms and from 1.1 to 1 in the last 225 ms, since the three keyframes split the
        // 450 ms evenly.
        lifecycleScope.launch {
            delay(200)
            binding.scaleLayer.setVisible()
            lifecycleScope.launch {
                ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener { animator: ValueAnimator? ->
                        binding.scaleLayer.scaleX = this.animatedValue as Float
                        binding.scaleLayer.scaleY = this.animatedValue as Float
                    }
                    start()
                }
            }
        }
        createEnlargeAnimator(binding.secondaryButton).start()
        // Countdown of 7; when it ends the secondary button is clicked automatically
        CoroutineLauncher.launchCountdown(
            countdownTime = 7,
            scope = lifecycleScope,
            onTick = { progress -> binding.countdownText.text = "$progress${StringDecoder.decode("", "")}" },
            onFinish = {
                if (binding.secondaryButton.isClickable) binding.secondaryButton.performClick()
                EventTracker.trackEvent(getScreenName() + StringDecoder.decode("", ""))
            }
        )

        // The ad request waits 3000 ms; running in lifecycleScope, it is cancelled if that
        // lifecycle ends first.
        lifecycleScope.launch {
            delay(3000)
            loadAd()
        }
        // The countdown's auto-click uses performClick, which reaches onSecondaryClick through
        // this listener.
        binding.secondaryButton.setOnClickListener { v: View -> onSecondaryClick(v) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = SheetBinding.inflate(inflater, container, false)

    /**
     * Clears secondary clickability so a running countdown will not auto-click, shows the prompt
     * and disables FirstTaskManager only when an activity is attached, then dismisses 300 ms
     * later.
     */
    override fun initView() {
        binding.secondaryButton.isClickable = false
        activity?.let {
            it.showPrompt()
            FirstTaskManager.enabled = false
        }
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    private fun onSecondaryClick(view: View) {
        EventTracker.trackEvent(getScreenName() + StringDecoder.decode("", ""))
        // Made unclickable before the fragment is shown, so the countdown's finish cannot open it
        // a second time.
        view.isClickable = false
        sheetModel.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        dismissAllowingStateLoss()
    }

    val sheetModel: AdDialogFragment
        get() = sheetModelLazy.value

    fun loadAd() {
        EventTracker.trackAdRequest(getScreenName() + StringDecoder.decode("", ""))
        // Requests slot 1042 with the ad_width dimension truncated to whole pixels and 0 as the
        // third argument; results arrive on the listener below.
        AdSlotManager.getInstance().loadAd(
            1042,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdInstance) {
                    binding.adContainer.setVisible()
                    adFlyweight.show12(
                        activity = requireActivity(),
                        parentView = binding.adContainer,
                        flyweightShowCallback = null
                    )
                    // Preload the next ad for the same slot
                    AdSlotManager.getInstance()
                        .preloadAd(1042, resources.getDimension(R.dimen.ad_width).toInt())
                }

                // Empty, so on failure the container keeps its previous visibility and no retry is
                // made.
                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }
}
