/*
 * Runs a daily sign-in dialog with a day grid, a claim button and a banner ad. When SignInPrefs
 * reports no sign-in today, claiming disables the button and loads the ad in slot 2000. Once that
 * ad closes, or if it fails to load, the stored sign-in count is incremented and the grid and
 * count text are refreshed. initViews also listens on the event bus for TaskRecord messages while
 * the dialog is at least STARTED, and loads the banner ad in slot 1041. Ad callbacks check that
 * the fragment is still alive before they touch views or grant the count.
 */
package app.reward

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.context.AppUtils
import app.context.setGone
import app.context.setVisible
import app.model.AdEvent
import app.reward2.TaskRecord
import app.config.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import databinding.DialogAdRewardBinding
import eventbus.EventBus as EventHub
import eventbus.EventBus as EventHubProvider
import eventbus.EventBus as MessageBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.context.ToastHelper as Router
import strings.StringDecoder

class AdRewardDialog : BaseBindingDialogFragment<DialogAdRewardBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): AdRewardDialog = AdRewardDialog()
    }

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    /**
     * Both lazies call requireContext, so they must first be read after the fragment is attached;
     * initViews is where that happens.
     */
    val adapter: SignInAdapter by lazy { SignInAdapter(requireContext()) }
    /**
     * With four columns and index 6 spanning two, seven items fill two rows: items 0–3 use the
     * first row, and items 4, 5 and 6 use 1+1+2 columns of the second.
     */
    val layoutManager: GridLayoutManager by lazy { GridLayoutManager(requireContext(), 4) }
    /**
     * Evaluated once on first access, so it keeps its value for this dialog instance even after
     * incrementReward records a sign-in.
     */
    val isAdFree by lazy { SignInPrefs.isSignedToday() }

    override fun initViews() {
        dialog?.window?.setType(98)

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Make the 7th item (index 6) span 2 columns
                return if (position == 6) 2 else 1
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        binding.closeButton.setOnClickListener { dismiss() }

        // The claim button's look and listener are chosen once here from isAdFree.
        if (isAdFree) {
            binding.claimButton.setImageResource(R.drawable.ic_sign_in_done)
            binding.claimButton.setOnClickListener(null)
        } else {
            binding.claimButton.setImageResource(R.drawable.ic_sign_in_claim)
            // isClickable is set false while a claim's ad is in flight, so further taps are
            // ignored until onAdError sets it back.
            binding.claimButton.setOnClickListener { if (it.isClickable) claimReward() }
        }

        // The stored count is the day the adapter highlights; the label joins decoded text around
        // the number.
        val count = SignInPrefs.getSignInCount()
        adapter.setSelectedDay(count)
        binding.signInCountText.text = StringDecoder.decode("", "") + count + StringDecoder.decode("", "")

        // The observer is tied to this fragment's lifecycle and delivers on the main dispatcher.
        val eventHub = EventHubProvider.obtain(EventHub::class.java)
        eventHub.observe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskCompletedMessage: TaskRecord ->
            if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
                Router.navigate(StringDecoder.decode("", ""))
                // Runs in lifecycleScope, so it is cancelled if the dialog is destroyed during the
                // 2000 ms wait. Otherwise the dialog dismisses and then shows RewardDialogFragment
                // with the record's reward.
                lifecycleScope.launch {
                    kotlinx.coroutines.delay(2000)
                    dismissAllowingStateLoss()
                    showRewardDialog(taskCompletedMessage.reward)
                }
            }
        }

        loadRewardAd()
    }

    fun showRewardDialog(reward: Int) {
        // The new dialog is shown through parentFragmentManager, which can still show it after
        // this one has been dismissed.
        val dialog = RewardDialogFragment.newInstanceWithReward(reward)
        dialog.show(parentFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * When isAdFree is already true, only Router.navigate runs and no count is added.
     */
    fun claimReward() {
        if (isAdFree) {
            Router.navigate(StringDecoder.decode("", ""))
        } else {
            binding.claimButton.isClickable = false
            showRewardAd {
                incrementReward()
            }
        }
    }

    fun checkAlive(): Boolean {
        // True only while the host activity is alive and the fragment is neither being removed nor
        // detached.
        return !AppUtils.isActivityDead(activity) && !isRemoving && !isDetached
    }

    fun loadRewardAd() {
        // Loads the banner with width 0 and a height taken from a dimension resource. adFrame is
        // shown only after a load that still finds the activity alive and the fragment attached,
        // and is hidden again on an ad error or close.
        AdSlotManager.instance.loadAd(
            adSlot = 1041,
            height = resources.getDimension(R.dimen.ad_banner_height).toInt(),
            width = 0,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: LoadedAd) {
                    if (!AppUtils.isActivityDead(requireActivity())) {
                        if (!isDetached && !isRemoving) {
                            binding.adFrame.setVisible()
                            adFlyweight.show(requireActivity(), binding.adFrame, object : AdEventListener {
                                override fun onAdShow() {}

                                override fun onAdClick() {}

                                override fun onAdError(adError: AppError) {
                                    binding.adFrame.setGone()
                                }

                                override fun onAdClose(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    ParamChecker.report("", "", uuid, "", "", adId, "", "", requestId)
                                    binding.adFrame.setGone()
                                }
                            })
                        }
                    }
                }
                override fun onAdFailed() {}
            },
            lifecycleScope = lifecycleScope
        )
    }

    fun showRewardAd(onDone: () -> Unit) {
        notifyHostRefresh()

        // Reports the close, posts an AdEvent with the close data, and only then grants the count.
        val overlayListener = object : AdEventListener {
            override fun onAdShow() {}

            override fun onAdClick() {}

            override fun onAdError(adError: AppError) {
                // On a display error onDone is not called, so no count is added, and the button
                // can be tapped again.
                binding.claimButton.isClickable = true
            }

            override fun onAdClose(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                ParamChecker.report("", "", uuid, "", "", adId, "", "", requestId)
                MessageBus.post(
                    StringDecoder.decode("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                if (checkAlive()) {
                    onDone()
                }
            }
        }
        val normalListener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: LoadedAd) {
                // Launched before the ad is shown and runs alongside it, calling requestHostCancel
                // 300 ms later.
                lifecycleScope.launch {
                    delay(300)
                    requestHostCancel()
                }
                if (checkAlive()) {
                    adFlyweight.show(requireActivity(), binding.adContainer, overlayListener)
                }
            }

            // A failed load still calls onDone, so the count is granted without an ad.
            override fun onAdFailed() {
                lifecycleScope.launch {
                    delay(300)
                    requestHostCancel()
                }
                if (checkAlive()) {
                    onDone()
                }
            }
        }
        AdSlotManager.instance.loadAd(
            adSlot = 2000,
            listener = normalListener,
            lifecycleScope = lifecycleScope
        )
    }

    fun incrementReward() {
        // For example, a stored count of 3 becomes 4, is saved with the sign-in time, and day 4 is
        // highlighted.
        val newCount = SignInPrefs.getSignInCount() + 1
        SignInPrefs.setSignInCount(newCount)
        SignInPrefs.recordSignInTime()
        adapter.setSelectedDay(newCount)
        binding.signInCountText.text = StringDecoder.decode("", "") + newCount + StringDecoder.decode("", "")
    }

    /**
     * attachToRoot is false so that the base class decides where the root view goes.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAdRewardBinding =
        DialogAdRewardBinding.inflate(inflater, container, false)
}
