/*
 * Plays the fragment's coin animation with the record's reward, but only when the record's
 * position equals a decoded string.
 */
package app.wallet

import app.reward2.TaskRecord
import strings.StringDecoder

class TaskCompletedAction(
    private val fragment: CoinWithdrawFragment,
    private val taskCompletedMessage: TaskRecord
) {
    suspend operator fun invoke() {
        if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
            fragment.showCoinAnimationOf(taskCompletedMessage.reward)
        }
    }
}
