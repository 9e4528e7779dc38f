/*
 * Room queries on group_message, keyed by _id.
 */
package app.chat.db

import ObdaDex.GroupMessage
import androidx.room.Dao
import androidx.room.Query

@Dao
interface MessageDao {

    @Query("SELECT * FROM group_message WHERE _id<=:id")
    fun getMessagesUpTo(id: Int): List<GroupMessage>

    /**
     * Returns an empty list when no row matches.
     */
    @Query("SELECT * FROM group_message WHERE _id=:id")
    fun getMessageById(id: Int): List<GroupMessage>

    /**
     * Type 6 is the value the adapter draws as an opened red packet.
     */
    @Query("UPDATE group_message SET type=6 WHERE _id=:id")
    fun updateMessageType(id: Int): Unit

}
