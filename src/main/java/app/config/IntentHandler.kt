/*
 * Single hook that handles an Intent delivered together with its Context.
 */
package app.config

interface IntentHandler {
    fun onReceive(
        context: android.content.Context,
        intent: android.content.Intent
    )
}
