package app.analytics

import sessionholder.AdSdk
import strings.StringDecoder

/**
 * Sends each event to [AdSdk] and then passes it on to the optional [delegate].
 */
object EventTracker {

    var delegate: ActionDispatcher? = null

    fun trackScreenView(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendLogin(action, customParams)
    }

    fun trackButtonClick(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendShare(action, customParams)
    }

    fun trackPurchase(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendTimer(action, customParams)
    }

    fun trackError(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendSignup(action, customParams)
    }

    fun trackSessionStart(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendView(action, customParams)
    }

    fun trackInstall(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendClick(action, customParams)
    }

    fun trackSignIn(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendLog(action, customParams)
    }

    fun trackShare(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendError(action, customParams)
    }

    fun trackScroll(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendScroll(action, customParams)
    }

    fun trackPageLoad(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendPurchase(action, customParams)
    }

    fun trackAdImpression(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendCustom(action, customParams)
    }

    fun trackNotification(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendEvent(action, customParams)
    }
}
