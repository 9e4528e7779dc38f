/*
 * Declares a contract for sending analytics actions, with one method per kind of action, all
 * sharing one shape: an action string plus an optional map of extra parameters.
 */
package app.analytics

interface ActionDispatcher {
    /**
     * Omitting customParams passes null rather than an empty map, so each implementation has to
     * handle null.
     */
    fun sendEvent(action: String, customParams: Map<String, Any>? = null)
    fun sendClick(action: String, customParams: Map<String, Any>? = null)
    fun sendView(action: String, customParams: Map<String, Any>? = null)
    fun sendScroll(action: String, customParams: Map<String, Any>? = null)
    fun sendTimer(action: String, customParams: Map<String, Any>? = null)
    fun sendError(action: String, customParams: Map<String, Any>? = null)
    fun sendLog(action: String, customParams: Map<String, Any>? = null)
    fun sendPurchase(action: String, customParams: Map<String, Any>? = null)
    fun sendShare(action: String, customParams: Map<String, Any>? = null)
    fun sendLogin(action: String, customParams: Map<String, Any>? = null)
    fun sendSignup(action: String, customParams: Map<String, Any>? = null)
    fun sendCustom(action: String, customParams: Map<String, Any>? = null)
}
