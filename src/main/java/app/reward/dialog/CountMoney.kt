/*
 * Converts a coin count into the amount shown to the user. Every path ends in
 * TaskManager.toDisplayAmount, except the top-level countMoney, which calls TaskManager.countMoney
 * directly.
 */
package app.reward.dialog

import app.reward.task.TaskManager

/** Coins to cash, at the rate the task rules keep. */
object CountMoney {
    fun computeCoinValue(taskManager: TaskManager, coins: Float): Float = taskManager.toDisplayAmount(coins)

    /**
     * Int coins are widened to Float before conversion, so Int and Float entry points agree for
     * the same count. Counts above 16,777,216 can round when widened.
     */
    fun toAmount(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())

    fun calculate(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())

    fun calculateReward(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())

    fun compute(taskManager: TaskManager, coins: Float): Float = computeCoinValue(taskManager, coins)

    fun toMoney(taskManager: TaskManager, coins: Int): Float = computeCoinValue(taskManager, coins.toFloat())
}

fun countMoney(coins: Int): Float = TaskManager.countMoney(coins)

fun TaskManager.calculate(coins: Int): Float = CountMoney.computeCoinValue(this, coins.toFloat())

fun getEarnedCount(taskManager: TaskManager, coins: Int): Float = CountMoney.computeCoinValue(taskManager, coins.toFloat())
