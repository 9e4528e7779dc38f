/*
 * Contract for reporting and finishing tasks and reading a float ratio; both exchange-rate methods
 * default to that ratio.
 */
package app.reward.task

import app.model.AdEvent

interface TaskController {

    fun getRatio(): Float
    fun reportTask(
        taskPosition: String,
        serverTaskParams: AdEvent? = null
    )
    fun isTaskDone(): Boolean
    fun finishTask(
        isSuccess: Boolean,
        isCompeted: Boolean = true,
        serverTaskParams: AdEvent? = null
    )

    fun getExchangeRate(): Float = getRatio()
    fun exchangeRate(): Float = getRatio()
}
