/*
 * Screen actions; accept and decline default to no-ops, while defer and review must be
 * implemented.
 */
package JallaRo

interface ActionCallbacks {
    fun onAccept() {}
    fun onDecline() {}
    fun onDefer()
    fun onReview()
}
