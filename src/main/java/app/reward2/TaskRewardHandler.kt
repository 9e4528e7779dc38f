/*
 * Credits task rewards into WalletManager.rewardFlow and announces each one on the event bus.
 * reportTask raises a count stored in Prefs and pays the reward for that count. finishTask pays
 * the completion reward and stores false under the done key. Rates come from RemoteRewardRule.
 */
package app.reward2

import app.config.ActivityCallback
import androidx.fragment.app.FragmentActivity
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.model.AdEvent
import app.reward.task.TaskController
import app.store.Prefs
import app.wallet.WalletManager
import ad.dialog.FirstTaskManager
import strings.StringDecoder

class TaskRewardHandler : TaskController {

    /**
     * Prefs keys for the done flag and the task count, both obtained from StringDecoder.
     */
    val doneKey = StringDecoder.decode("", "")
    val countKey = StringDecoder.decode("", "")

    override fun isTaskDone(): Boolean {
        // Reads true until finishTask stores false.
        return Prefs.getInstance().getBoolean(doneKey, true)
    }

    override fun reportTask(taskPosition: String, serverTaskParams: AdEvent?) {
        // The count before the increment picks the reward, so the first report is priced at count
        // 0.
        val completeTaskNum = Prefs.getInstance().getInt(countKey, 0)
        Prefs.getInstance().putInt(countKey, completeTaskNum + 1)

        val rewardValue = RemoteRewardRule.getRewardByCount(completeTaskNum)
        val flow = WalletManager.rewardFlow
        // Adds to the current total by reading the flow value and then writing it back.
        flow.value = flow.value + rewardValue

        val taskRecord = TaskRecord(taskPosition, rewardValue)
        ServiceLocator.get(EventBus::class.java).postDelayed(TaskRecord::class.java.name, taskRecord, 0L)
    }

    override fun finishTask(isFirst: Boolean, isCompeted: Boolean, serverTaskParams: AdEvent?) {
        FirstTaskManager.disable()
        // A call that is not competed pays 0 but still stores the done flag and posts a Reward.
        val rewardValue = if (isCompeted) {
            RemoteRewardRule.getCompetedReward(isFirst)
        } else {
            0
        }
        val flow = WalletManager.rewardFlow
        flow.value = flow.value + rewardValue
        Prefs.getInstance().putBoolean(doneKey, false)
        ServiceLocator.get(EventBus::class.java).postDelayed(Reward::class.java.name, Reward(rewardValue), 0L)
    }

    override fun getRatio(): Float = RemoteRewardRule.getRewardRate()

    /**
     * This property, count, getCoinRate and ratio() all return getRatio().
     */
    val ratio: Float @JvmName("ratioValue") get() = getRatio()

    fun getRewardRule(): RewardRule {
        return RemoteRewardRule
    }

    companion object {
        fun handle(callback: ActivityCallback, record: TaskRecord, onHandled: () -> Unit) {
            // Attaches only for a positive reward when the callback is a FragmentActivity.
            // onHandled runs in every case.
            if (record.reward > 0 && callback is FragmentActivity) callback.attach(callback)
            onHandled()
        }
    }

    val count: Float get() = getRatio()

    fun getCoinRate(): Float = getRatio()

    fun ratio(): Float = getRatio()
}
