/*
 * Declares a callback that receives one boolean flag about play state.
 */
package app.listener

interface PlayStateListener {
    fun notifyFirst(isFirst: Boolean)
}
