package app.reward.dialog

import app.reward.task.TaskManager

/** Coins to cash, at the rate the task rules keep. */
object CountMoney {
    fun computeCoinValue(taskManager: TaskManager, coins: Float): Float = coins / taskManager.taskStore.getRatio()

    fun toAmount(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())

    fun calculate(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())
}

fun countMoney(coins: Int): Float = TaskManager.countMoney(coins)
