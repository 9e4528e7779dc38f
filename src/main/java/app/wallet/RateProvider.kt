/*
 * Converts coins to cash by dividing by the ratio read from TaskManager's task store on every
 * call; a ratio of 100 turns 250 coins into 2.5.
 */
package app.wallet

import app.reward.task.TaskManager

/** Coins to cash: the exchange rate that the task rules keep (coins per unit of cash). */
object RateProvider {
    val taskStore get() = TaskManager.taskStore

    fun rate(): Rate = Rate

    fun scale(): Scale = Scale

    fun toCash(coins: Float): Float = coins / rate().value()

    object Rate {
        fun value(): Float = taskStore.getRatio()
    }

    object Scale {
        const val SCALE_FACTOR = 100
    }
}
