/*
 * Turns each emitted list of strings into formatted messages and puts them on the message flipper
 * with a new adapter, then starts flipping.
 */
package app.wallet

import app.flipper.MessageFlipperAdapter
import com.app.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

internal class MessageListCollector(private val rewardActivity: RewardActivity) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        val answeredAdapter = MessageFlipperAdapter(rewardActivity)
        val messageStrings = value.map {
            rewardActivity.getString(
                R.string.flipper_message_format, (10..30).random(), it
            )
        }
        answeredAdapter.setData(messageStrings)
        rewardActivity.binding.messageFlipper.apply {
            adapter = answeredAdapter
            startFlipping()
        }
    }
}
