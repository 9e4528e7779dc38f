/*
 * Contract for a launch step: start it, signal completion, and release it on destroy.
 */
package app.launch

interface LaunchTask {

    val maxProgress:Int

    fun start(needProgress: Boolean)

    fun complete()

    fun onDestroy()

}
