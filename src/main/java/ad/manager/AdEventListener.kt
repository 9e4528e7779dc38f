/*
 * Single-method callback for receiving ad events as plain strings.
 */
package ad.manager

interface AdEventListener {
    fun onEvent(event: String);
}
