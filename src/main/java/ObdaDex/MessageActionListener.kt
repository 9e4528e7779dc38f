/*
 * Callback contract that hands over a message identifier together with its list position.
 */
package ObdaDex

interface MessageActionListener {
    fun onMessageAction(messageId: Int, position: Int)
}
