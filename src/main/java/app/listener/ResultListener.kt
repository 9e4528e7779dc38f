/*
 * A callback with a success branch and a failure branch, and no payload.
 */
package app.listener

interface ResultListener {
    fun onSuccess()

    fun onFailure()
}
