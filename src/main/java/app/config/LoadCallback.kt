/*
 * Load result callback, contravariant in T; success data defaults to null, and failure carries no
 * data.
 */
package app.config

interface LoadCallback<in T> {
    fun onSuccess(data: T? = null)
    fun fail()
}
