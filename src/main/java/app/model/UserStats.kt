package app.model

import app.reward.task.TaskController
import app.reward.task.TaskReporter
import kotlinx.coroutines.GlobalScope

/** The server side of the task count: each finished reward ad is reported through [TaskReporter]. */
class UserStats : TaskController {

    override fun getRatio(): Float = 1.0f

    override fun reportTask(taskPosition: String, serverTaskParams: AdEvent?) {
        TaskReporter.reportTask(
            serverTaskParams?.uuid,
            taskPosition,
            serverTaskParams?.slotId,
            serverTaskParams?.platformId,
            serverTaskParams?.adId,
            serverTaskParams?.price,
            serverTaskParams?.adActivityTime,
            null,
            GlobalScope
        )
    }

    override fun isTaskDone(): Boolean = false

    override fun finishTask(isSuccess: Boolean, isCompeted: Boolean, serverTaskParams: AdEvent?) {
    }
}
