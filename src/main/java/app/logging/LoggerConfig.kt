/*
 * Builds a single FilteredTree from a Builder's settings and plants it, then lets callers change
 * its printable and writeable flags later. The Builder collects tag, file name, directory and flag
 * settings, but initialize reads only the two flags. The tree is kept in the holder field, so the
 * setters here have an effect only after initialize has run.
 */
package app.logging

import android.os.Environment

object LoggerConfig {
    private var holder: FilteredTree? = null

    /**
     * Each call replaces holder with a new tree and plants that tree, so later setter calls reach
     * only the newest one.
     */
    fun initialize(builder: Builder) {
        holder = FilteredTree(builder.isPrintable(), builder.isWriteable())
        Logger.plant(holder!!)
    }

    /**
     * Before initialize, holder is null and this call is silently ignored; the same applies to
     * setWriteable.
     */
    fun setPrintable(printable: Boolean) {
        holder?.setPrintable(printable)
    }

    fun setWriteable(writeable: Boolean) {
        holder?.setWriteable(writeable)
    }

    class Builder {

        private var tag: String = ""
        private var printable: Boolean = false
        private var fileName: String = ""
        private var writeable: Boolean = false
        /**
         * The default path is the device data directory followed by the result of
         * StringDecoder.decode.
         */
        private var cacheDirectory: String = Environment.getDataDirectory().getAbsolutePath() + strings.StringDecoder.decode("", "")
        private var rootPath: String = Environment.getDataDirectory().getAbsolutePath() + strings.StringDecoder.decode("", "")

        fun getCacheDirectory(): String {
            return cacheDirectory
        }

        fun getRootPath(): String {
            return rootPath
        }

        fun getTag(): String {
            return tag
        }

        fun isPrintable(): Boolean {
            return printable
        }

        fun getFileName(): String {
            return fileName
        }

        fun isWriteable(): Boolean {
            return writeable
        }

        fun setCacheDirectory(cacheDirectory: String) {
            this.cacheDirectory = cacheDirectory
        }

        fun setRootPath(rootPath: String) {
            this.rootPath = rootPath
        }

        fun setTag(tag: String) {
            this.tag = tag
        }

        fun setPrintable(printable: Boolean) {
            this.printable = printable
        }

        fun setFileName(fileName: String) {
            this.fileName = fileName
        }

        fun setWriteable(writeable: Boolean) {
            this.writeable = writeable
        }
    }
}
