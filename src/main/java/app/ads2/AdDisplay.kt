/*
 * Sets the contract for an ad display: report its type and load time, load, show into a container,
 * and destroy. Both show overloads end in show12, which implementations override. AdRewardListener
 * turns a result event into a reward, reports the task and then calls onReward.
 */
package app.ads2

import android.app.Activity
import android.view.ViewGroup
import app.model.AdEvent
import app.reward.task.TaskManager
import app.reward2.RemoteRewardRule
import app.store.Prefs
import strings.StringDecoder

interface AdDisplay {

    fun getAdType(): Int

    fun getLoadTime(): Long

    fun show12(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?)

    /**
     * A null parent falls back to the activity's android.R.id.content view, so callers can show
     * into the whole screen.
     */
    fun show(activity: Activity, parentView: ViewGroup?, flyweightShowCallback: AdEventListener?) =
        show12(activity, parentView ?: activity.findViewById(android.R.id.content), flyweightShowCallback)

    fun load()

    fun destroy()

    /**
     * Only onAdClosed reaches onClosed, so a failure that never closes the ad never runs it.
     */
    fun show(activity: Activity, parentView: ViewGroup, onClosed: () -> Unit) =
        show(activity, parentView, object : AdEventListener {
            override fun onAdFailed(adError: ads.error.AppError) {}
            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
            override fun onAdClicked() {}
            override fun onAdClosed() = onClosed()
        })

    interface AdRewardListener : AdEventListener {
        fun onReward(adId: String, num: Int, dismissed: Boolean)

        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            // The reward depends on the count stored under taskStore.countKey, which counts as 0
            // when unset.
            val reward = RemoteRewardRule.getRewardByCount(Prefs.getInstance().getInt(TaskManager.taskStore.countKey, 0))
            TaskManager.reportTask(StringDecoder.decode("", ""), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
            // This path always passes dismissed as false.
            onReward(adId, reward, false)
        }

        override fun onAdClicked() {}
        override fun onAdClosed() {}
    }
}
