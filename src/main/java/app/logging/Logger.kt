/*
 * A facade over Timber: the many alias properties and methods all funnel into one Tagged printer
 * that logs at a chosen priority. Tagged logs through Timber.tag when it has a tag, and through
 * the untagged tree otherwise. The top-level shortcuts use an untagged instance. Nothing prints
 * until a tree is planted, for example Logger.plant(Logger.Tree()).
 */
package app.logging

import timber.log.Timber

object Logger {

    open class Tree : Timber.DebugTree()

    class Tagged(private val tag: String?) {
        fun log(message: Any?) = d(message)
        fun setContent(message: Any?) = d(message)
        fun v(message: Any?) = print(android.util.Log.VERBOSE, message)
        fun d(message: Any?) = print(android.util.Log.DEBUG, message)
        fun i(message: Any?) = print(android.util.Log.INFO, message)
        fun w(message: Any?) = print(android.util.Log.WARN, message)
        fun e(message: Any?) = print(android.util.Log.ERROR, message)
        fun verbose(message: Any?) = v(message)
        fun debug(message: Any?) = d(message)
        fun info(message: Any?) = i(message)
        fun warn(message: Any?) = w(message)
        fun error(message: Any?) = e(message)

        private fun print(priority: Int, message: Any?) {
            // Timber.tag sets a one-shot tag for the next log call on the calling thread, so it is
            // set again right before each print.
            val tree = if (tag == null) Timber.asTree() else Timber.tag(tag)
            // A Throwable goes through Timber's throwable overload so its stack trace is logged.
            // Any other value is turned into text, so null prints as "null".
            if (message is Throwable) tree.log(priority, message) else tree.log(priority, message.toString())
        }
    }

    private val default = Tagged(null)

    /**
     * instance, logger and the other properties all return this object itself.
     */
    @JvmStatic val instance get() = this
    @JvmStatic val logger get() = this
    @JvmStatic val adLogger get() = this
    @JvmStatic val showDebugLogger get() = this
    @JvmStatic val LogFactory get() = this

    @JvmStatic fun plant(tree: Timber.Tree) = Timber.plant(tree)

    @JvmStatic fun tag(tag: String?) = Tagged(tag)
    @JvmStatic fun withTag(tag: String?) = Tagged(tag)
    @JvmStatic fun forTag(tag: String?) = Tagged(tag)
    @JvmStatic fun getLogger(tag: String?) = Tagged(tag)
    @JvmStatic fun getLogBuilder(tag: String?) = Tagged(tag)

    @JvmStatic fun log(message: Any?) = default.log(message)
    @JvmStatic fun v(message: Any?) = default.v(message)
    @JvmStatic fun d(message: Any?) = default.d(message)
    @JvmStatic fun i(message: Any?) = default.i(message)
    @JvmStatic fun I(message: Any?) = default.i(message)
    @JvmStatic fun w(message: Any?) = default.w(message)
    @JvmStatic fun e(message: Any?) = default.e(message)
    @JvmStatic fun verbose(message: Any?) = default.v(message)
    @JvmStatic fun debug(message: Any?) = default.d(message)
    @JvmStatic fun info(message: Any?) = default.i(message)
    @JvmStatic fun warn(message: Any?) = default.w(message)
    @JvmStatic fun error(message: Any?) = default.e(message)
    @JvmStatic fun logInfo(message: Any?) = default.i(message)
    @JvmStatic fun logWarning(message: Any?) = default.w(message)
    @JvmStatic fun logError(message: Any?) = default.e(message)
    @JvmStatic fun logException(e: Throwable) = default.e(e)

    /**
     * A null tag becomes an empty string, and the throwable is logged with the message.
     */
    @JvmStatic fun error(tag: String?, message: String?, e: Throwable?) = Timber.tag(tag ?: "").e(e, message)
}
