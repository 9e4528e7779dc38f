/*
 * Implements TaskController with a fixed ratio of 1. Reporting goes to TaskReporter, and the done
 * state lives in FirstTaskManager. finishTask marks the first run done whatever arguments it gets.
 */
package app.model

import ad.dialog.FirstTaskManager
import app.reward.task.TaskController
import app.reward.task.TaskReporter
import kotlinx.coroutines.GlobalScope

/** The server side of the task count: each finished reward ad is reported through [TaskReporter]. */
class UserStats : TaskController {

    override fun getRatio(): Float = 1.0f

    override fun reportTask(taskPosition: String, serverTaskParams: AdEvent?) {
        // Every field is null when no ad event is given, so the report then carries little beyond
        // the position. It runs in GlobalScope, which is not tied to any screen's lifecycle.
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

    // The server's first task (FirstTaskManager), read as the local one is: true until it is finished
    override fun isTaskDone(): Boolean = FirstTaskManager.isFirstRun()

    override fun finishTask(isSuccess: Boolean, isCompeted: Boolean, serverTaskParams: AdEvent?) {
        FirstTaskManager.markFirstRunDone()
    }
}
