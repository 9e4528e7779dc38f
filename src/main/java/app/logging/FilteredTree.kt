/*
 * A Logger.Tree whose output can be switched on or off at runtime, with a separate writeable flag
 * stored alongside it and exposed through accessors.
 */
package app.logging

class FilteredTree(private var printable: Boolean, private var writeable: Boolean) : Logger.Tree() {

    // Intentionally does nothing.
    fun logQuietly(priority: Int, tag: String?, message: String?, t: Throwable?) {
    }

    /**
     * Messages reach the parent tree only while printable is true; otherwise the message and any
     * throwable are dropped.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (printable) super.log(priority, tag, message, t)
    }

    fun isPrintable(): Boolean = printable

    fun setPrintable(printable: Boolean) {
        this.printable = printable
    }

    fun isWriteable(): Boolean = writeable

    fun setWriteable(writeable: Boolean) {
        this.writeable = writeable
    }
}
