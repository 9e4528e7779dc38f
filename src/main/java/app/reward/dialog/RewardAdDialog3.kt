/*
 * Runs a non-cancellable dialog that loads an ad on open, shows it in its layout and reports the
 * result to TaskManager for the dialog's task position. A TaskRecord for that position on the
 * EventBus leads to the coin grant, either directly or after a second ad shown through
 * AdShowCallback and AdTaskCallback. Each grant path goes through addCoins, which shows a coin
 * dialog and then closes this one.
 */
package app.reward.dialog

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker.checkParams as requireNotNullOrBlank
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.model.AdEvent
import app.reward.task.RewardCallback
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import com.app.mobile.ui.core.createCoinTaskDialog
import databinding.RewardDialogBinding
import adui.FragmentDialogs.showDialog
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import kotlinx.coroutines.Dispatchers
import app.context.showToast as reportException
import app.context.ToastHelper as Router
import strings.StringDecoder
import app.context.ToastHelper

class RewardAdDialog3 : ListenerBindingDialog<RewardDialogBinding>(), AdEventListener, RewardCallback, AdLoadListener {

    /**
     * Replaced in setupDialog by the position stored in arguments by newInstance.
     */
    private var taskPosition = StringDecoder.decode("", "")
    /**
     * While this is null, every matching TaskRecord grants coins directly, without a second ad.
     */
    private var coinCount: Int? = null

    companion object {
        /**
         * The position is stored under the same decoded key that setupDialog reads it back with.
         */
        fun newInstance(taskPosition: String): RewardAdDialog3 = RewardAdDialog3().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), taskPosition)
            }
        }
    }

    override fun getDimAmount(): Float = 0f

    override fun getLayoutType(): Int = 1

    override fun canCancelOnBackPress(): Boolean = false

    /**
     * Order: restore the position, block cancelling, ask the host to refresh, start the first ad
     * load, then subscribe to TaskRecord events, which are delivered while the dialog is at least
     * STARTED.
     */
    override fun setupDialog() {
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        setCanceledOnTouch(false)
        setCancelable(false)
        requestHostRefresh()
        // The load result comes back to this dialog's onAdLoaded or onAdFailed(), scoped to
        // lifecycleScope.
        AdSlotManager.getInstance().loadAd(2000, listener = this, scope = lifecycleScope)
        // Grants the coins once the task for this position reports completion
        ServiceLocator.DefaultInstance.get(EventBus::class.java).subscribe<TaskRecord>(
            this, TaskRecord::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) {
            // Records for any other position are ignored.
            if (it.position == taskPosition) {
                // The second ad is loaded only when coinCount is set and AdSlotManager reports an
                // ad for that size; its callbacks grant it.reward only after the ad reports a
                // result.
                if (coinCount != null && AdSlotManager.getInstance().hasAdForSize(coinCount!!, 0, 0)) {
                    AdSlotManager.getInstance().loadAd(
                        coinCount!!,
                        listener = AdShowCallback(this, it),
                        scope = lifecycleScope
                    )
                } else {
                    addCoins(it.reward)
                }
            }
        }
    }

    private fun addCoins(coinNum: Int) {
        // Waits until the dialog is resumed, so a grant that arrives while it is paused is shown
        // later rather than dropped.
        lifecycleScope.launchWhenResumed {
            val dialog = createCoinTaskDialog(coinNum)
            dialog.setOnRewardListener(listener)
            dialog.setActivityCallback(pendingDialog)
            // Cleared after the hand-off so the pending dialog passes to one coin dialog only.
            pendingDialog = null
            val fragmentManager = requireActivity().supportFragmentManager
            showDialog("", "", fragmentManager, "", "", dialog, fragmentManager)
            requestHostCancel()
            requestHostCancelCurrDialog()
            dismissAllowingStateLoss()
        }
    }

    override fun onError(code: Int, message: String) {
        Router.navigate(StringDecoder.decode("", ""))
        requestHostCancelCurrDialog()
        dismissAllowingStateLoss()
    }

    override fun onAdResult(
        uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        showTips(StringDecoder.decode("", ""))
        // Builds the AdEvent from the display result; requestId is not included.
        TaskManager.instance.reportTask(taskPosition, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    /**
     * toInt keeps only the low 32 bits, so 2147483648 becomes -2147483648.
     */
    override fun onReward(rewardCoinNumber: Long) = addCoins(rewardCoinNumber.toInt())

    /**
     * Display failure: shows a toast and closes the dialog, but asks nothing of the host, unlike
     * onAdFailed().
     */
    override fun onAdFailed(adError: AppError) {
        reportException("", "", ToastHelper.instance)
        dismissAllowingStateLoss()
    }

    override fun onAdClosed() {}

    override fun onAdClicked() {}

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun getDialogTheme(): Int = 1

    /**
     * Passing this as the listener routes display events to onAdResult and onAdFailed(AppError).
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        requestHostCancel()
        adFlyweight.show(requireActivity(), binding.layout, this)
    }

    override fun onAdFailed() {
        requestHostCancel()
        dismissAllowingStateLoss()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RewardDialogBinding.inflate(inflater, container, false)

    /**
     * Holds the dialog and the matched record until the second ad loads.
     */
    class AdShowCallback(val dialog: RewardAdDialog3, val record: TaskRecord) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            dialog.lifecycleScope.launchWhenResumed {
                adFlyweight.show(dialog.requireActivity(), dialog.binding.layout, AdTaskCallback(dialog, record))
            }
        }

        // If the second ad fails to load, no coins are granted for this record.
        override fun onAdFailed() {}

        class AdTaskCallback(val dialog: RewardAdDialog3, val task: TaskRecord) : AdEventListener {

            override fun onAdResult(
                uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long,
                requestId: String
            ) {
                // The uuid, adId and requestId values go through requireNotNullOrBlank before the
                // reward is granted.
                requireNotNullOrBlank(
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
                dialog.addCoins(task.reward)
            }

            /**
             * A display failure of the second ad grants nothing.
             */
            override fun onAdFailed(adError: AppError) {}

            override fun onAdClicked() {}

            override fun onAdClosed() {}
        }
    }
}
