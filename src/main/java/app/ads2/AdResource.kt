/*
 * Interface with a single close method for objects that hold something to release.
 */
package app.ads2

interface AdResource {

    fun close()
}
