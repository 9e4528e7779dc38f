/*
 * Singleton TaskController that forwards each reportTask and finishTask call to two delegates, the
 * local one backed by a lazily built TaskRewardHandler and then the server one backed by a lazily
 * built UserStats. isTaskDone asks only the local delegate, and getRatio is fixed at 1.0. Task,
 * failure and completion counters and a zero-time value are stored in Prefs and read again on
 * every access. A task list set through setTaskData feeds getTaskText.
 */
package app.reward.task

import app.model.AdEvent
import app.reward.dialog.AdFreeChecker
import app.model.UserStats
import app.reward2.TaskRecord
import app.reward2.TaskRewardHandler
import app.store.Prefs
import strings.StringDecoder

object TaskManager : TaskController {
    @get:JvmName("instanceValue")
    val instance: TaskManager get() = this

    fun getInstance(): TaskManager = this

    private val completedCountKey: String = StringDecoder.decode("", "")
    private val taskCountKey: String = StringDecoder.decode("", "")
    private val failCountKey: String = StringDecoder.decode("", "")
    private val zeroTimeKey: String = StringDecoder.decode("", "")

    /**
     * Neither delegate is built until something first reads taskStore or userStats.
     */
    private val taskStoreLazy = lazy { TaskRewardHandler() }
    private val userStatsLazy = lazy { UserStats() }

    val taskStore by taskStoreLazy
    val userStats by userStatsLazy

    /**
     * Reading this getter builds taskStore if it does not exist yet.
     */
    @get:JvmName("getLocalTaskManager1")
    val localTaskManager: TaskController get() = taskStore
    val serverTaskManager: TaskController get() = userStats

    val completedCount: Int
        get() = Prefs.instance.getInt(completedCountKey, 0)

    val taskCount: Int
        get() = Prefs.instance.getInt(taskCountKey, 0)

    val failCount: Int
        get() = Prefs.instance.getInt(failCountKey, 0)

    fun getZeroTime(): Long = Prefs.instance.getLong(zeroTimeKey, 0L)

    fun setZeroTime(zeroTime: Long) {
        Prefs.instance.putLong(zeroTimeKey, zeroTime)
    }

    /**
     * With no stored value the count starts at 0, so the first call stores 1.
     */
    fun incrementTaskCount() {
        val count = Prefs.instance.getInt(taskCountKey, 0)
        Prefs.instance.putInt(taskCountKey, count + 1)
    }

    fun incrementFailCount() {
        val count = Prefs.instance.getInt(failCountKey, 0)
        Prefs.instance.putInt(failCountKey, count + 1)
    }

    fun incrementCompletedCount() {
        val count = Prefs.instance.getInt(completedCountKey, 0)
        Prefs.instance.putInt(completedCountKey, count + 1)
    }

    /**
     * Starts empty and is replaced as a whole by setTaskData, never merged.
     */
    private var taskData: List<TaskRecord> = emptyList()

    fun setTaskData(tasks: List<TaskRecord>) {
        taskData = tasks
    }

    /**
     * Matches records by position and joins the two parts with no separator; two records with
     * rewards 5 and 10 yield "2" + "15" = "215". With both flags false the result is "".
     */
    fun getTaskText(taskPosition: String, withCount: Boolean, withReward: Boolean): String =
        taskData.filter { it.position == taskPosition }.let { records ->
            (if (withCount) records.size.toString() else "") + (if (withReward) records.sumOf { it.reward }.toString() else "")
        }

    /**
     * This fixed ratio applies to the manager itself; toDisplayAmount divides by taskStore's ratio
     * instead.
     */
    override fun getRatio(): Float = 1.0f

    /**
     * The local delegate runs first; if it throws, the server delegate is not called.
     */
    override fun reportTask(taskPosition: String, serverTaskParams: AdEvent?) {
        localTaskManager.reportTask(taskPosition, serverTaskParams)
        serverTaskManager.reportTask(taskPosition, serverTaskParams)
    }

    override fun isTaskDone(): Boolean = localTaskManager.isTaskDone()

    override fun finishTask(isSuccess: Boolean, isCompeted: Boolean, serverTaskParams: AdEvent?) {
        localTaskManager.finishTask(isSuccess, isCompeted, serverTaskParams)
        serverTaskManager.finishTask(isSuccess, isCompeted, serverTaskParams)
    }

    val shared: TaskManager get() = this

    /**
     * Returns this same object, like instance, shared and getInstance.
     */
    val Companion: TaskManager @JvmName("companion") get() = this

    var zeroTime: Long
        @JvmName("zeroTimeValue") get() = getZeroTime()
        @JvmName("zeroTimeValue") set(value) = setZeroTime(value)

    val ratio: Float @JvmName("ratioValue") get() = getRatio()

    val isTaskDone: Boolean @JvmName("isTaskDoneValue") get() = isTaskDone()

    @JvmName("taskStoreOf")
    fun getTaskStore() = taskStore

    @JvmName("userStatsOf")
    fun getUserStats() = userStats

    fun submit(taskPosition: String, serverTaskParams: AdEvent?) = reportTask(taskPosition, serverTaskParams)

    /**
     * With a taskStore ratio of 100, 250 coins become 2.5.
     */
    fun toDisplayAmount(coins: Float): Float = coins / taskStore.getRatio()

    fun countMoney(coins: Int): Float = toDisplayAmount(coins.toFloat())

    /**
     * Reports whatever AdFreeChecker returns.
     */
    fun isAdFreeEnabled(): Boolean = AdFreeChecker.isAdFree()

    fun config() = taskStore
}
