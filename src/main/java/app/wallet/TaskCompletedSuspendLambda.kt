/*
 * Animates the fragment's coins by the record's reward only when the record's position equals a
 * decoded string; any other position does nothing.
 */
package app.wallet

import app.reward2.TaskRecord
import strings.StringDecoder

internal class TaskCompletedSuspendLambda(
    private val taskCompletedMessage: TaskRecord,
    private val fragment: CoinRewardFragment
) {
    suspend fun invoke() {
        if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
            fragment.animateCoins(taskCompletedMessage.reward)
        }
    }
}
