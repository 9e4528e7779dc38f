package app.reward.dialog

import app.reward.task.TaskManager

/** Coins to cash, at the rate the task rules keep. */
object CountMoney {
    fun computeCoinValue(taskManager: TaskManager, coins: Float): Float = coins / taskManager.taskStore.getRatio()

    fun toAmount(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())

    fun calculate(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())

    fun calculateReward(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())

    fun compute(taskManager: TaskManager, coins: Float): Float = computeCoinValue(taskManager, coins)

    fun toMoney(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())
}

fun countMoney(coins: Int): Float = TaskManager.countMoney(coins)

fun TaskManager.calculate(coins: Int): Float = CountMoney.computeCoinValue(this, coins.toFloat())

fun TaskManager.toDisplayAmount(coins: Float): Float = CountMoney.computeCoinValue(this, coins)

fun getEarnedCount(taskManager: TaskManager, coins: Int): Float = CountMoney.computeCoinValue(taskManager, coins.toFloat())
