/*
 * Loads the opening messages, then plays later ones by following each message's next field, one
 * every 1.5 seconds on the IO dispatcher. Results are published through state flows for the UI to
 * observe. reward marks a message and requests a scroll.
 */
package ObdaDex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.chat.db.DatabaseAssetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The red-packet chat's messages: the script from the chat database, played one `next` message at a time. */
class AdManager(application: Application) : AndroidViewModel(application) {

    val messageList = MutableStateFlow<List<GroupMessage>?>(null)
    val newMessage = MutableStateFlow<GroupMessage?>(null)
    val scrollRequest = MutableStateFlow<Pair<Int, Int>?>(null)

    fun load(groupType: Int, title: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = DatabaseAssetProvider.getDatabase()
            // The initial batch. The next field of its last message gives the id of the first
            // message to play.
            val shown = dao.getMessagesUpTo(1)
            messageList.value = shown
            var next = shown.lastOrNull()?.next
            // The chain ends at a null or non-positive next, or at an id with no row. For next 5,
            // the loop waits 1.5 s, emits message 5, then follows message 5's next.
            while (next != null && next > 0) {
                delay(1500L)
                val message = dao.getMessageById(next).firstOrNull() ?: break
                newMessage.value = message
                next = message.next
            }
        }
    }

    fun reward(messageId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            DatabaseAssetProvider.getDatabase().updateMessageType(messageId)
            // StateFlow ignores a value equal to the current one, so rewarding at the same
            // position twice emits only one scroll request.
            scrollRequest.value = Pair(position, 6)
        }
    }
}
