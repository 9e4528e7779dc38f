/*
 * Declares a callback with one no-argument method that returns nothing.
 */
package app.dialog

interface Callback2 {

    fun onFinished()
}
