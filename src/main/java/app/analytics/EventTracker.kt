/*
 * Routes every tracking call into AdSdk.report and then into one method of an optional
 * ActionDispatcher. Twelve primary track methods each report the action, a value from
 * StringDecoder.decode, the duration, custom params and the needReportPrevious flag, then forward
 * action and params to a fixed delegate method. The many short wrappers below resolve onto
 * trackEvent, trackButtonClick, trackScreenView, trackAdImpression or trackError, mostly with
 * duration 0, no params and needReportPrevious false. The delegate is shared state read on each
 * call, so assigning it changes where all later events go.
 */
package app.analytics

import app.session.AdSdk
import strings.StringDecoder

/**
 * Sends each event to [AdSdk] and then passes it on to the optional [delegate].
 */
object EventTracker {

    /**
     * When null, events reach only AdSdk because the safe call skips forwarding; whatever is
     * assigned here receives events from every tracker method on later calls.
     */
    var delegate: ActionDispatcher? = null

    /**
     * Reports to AdSdk first and only then forwards to the delegate's sendLogin, so if
     * AdSdk.report throws the delegate never sees the event. The other eleven primary methods
     * share this body and differ only in which delegate method they call.
     */
    fun trackScreenView(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendLogin(action, customParams)
    }

    /**
     * Button clicks reach the delegate through sendShare; trackClick, trackNavClick, trackAdClick,
     * trackAdClicked and logClickEvent all end here.
     */
    fun trackButtonClick(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendShare(action, customParams)
    }

    /**
     * No wrapper in this object calls this method, and the delegate receives it through sendTimer.
     */
    fun trackPurchase(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendTimer(action, customParams)
    }

    /**
     * Errors reach the delegate through sendSignup; trackWarning and the three ad-failure wrappers
     * also land here with no params.
     */
    fun trackError(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendSignup(action, customParams)
    }

    /**
     * Like trackPurchase and the methods through trackPageLoad, this is reachable only by direct
     * calls, and it forwards through sendView.
     */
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

    /**
     * Target of trackImpression, trackAdShow and trackAdShown; the delegate sees these through
     * sendCustom.
     */
    fun trackAdImpression(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendCustom(action, customParams)
    }

    /**
     * Sink for trackEvent and therefore for the long list of generic wrappers, all of which reach
     * the delegate as sendEvent.
     */
    fun trackNotification(action: String, takeTime: Long = 0, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        AdSdk.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        delegate?.sendEvent(action, customParams)
    }

    val instance: EventTracker @JvmName("instance") get() = this
    val Companion: EventTracker @JvmName("companion") get() = this
    val EventTracker: EventTracker @JvmName("eventTracker") get() = this

    /**
     * Swaps argument order, since params is second here but third in trackNotification, and leaves
     * needReportPrevious false. For example trackEvent("x", m, 500) reports "x" with takeTime 500
     * and params m, then calls sendEvent("x", m).
     */
    fun trackEvent(action: String, params: Map<String, Any>? = null, takeTime: Long = 0) =
        trackNotification(action, takeTime, params)

    /**
     * Keeps params but always uses takeTime 0.
     */
    fun onEvent(action: String, params: Map<String, Any>? = null) = trackEvent(action, params)
    /**
     * Each one-argument wrapper from here through adClosed sends the action with no params and
     * takeTime 0, so the delegate receives sendEvent(action, null).
     */
    fun logEvent(action: String) = trackEvent(action)
    fun track(action: String) = trackEvent(action)
    fun trackCustom(action: String) = trackEvent(action)
    fun trackTiming(action: String) = trackEvent(action)
    fun trackDebug(action: String) = trackEvent(action)
    fun trackRequest(action: String) = trackEvent(action)
    fun trackResult(action: String) = trackEvent(action)
    fun trackOutcome(action: String) = trackEvent(action)
    fun trackAction(action: String) = trackEvent(action)
    fun trackCompletion(action: String) = trackEvent(action)
    fun trackFinish(action: String) = trackEvent(action)
    fun trackDismiss(action: String) = trackEvent(action)
    fun trackClose(action: String) = trackEvent(action)
    fun trackBackPressed(action: String) = trackEvent(action)
    fun trackPause(action: String) = trackEvent(action)
    fun trackReload(action: String) = trackEvent(action)
    fun trackLoaded(action: String) = trackEvent(action)
    fun trackPermissionFlow(action: String) = trackEvent(action)
    fun trackSettingEvent(action: String) = trackEvent(action)
    fun trackRewardEvent(action: String) = trackEvent(action)
    fun trackEventOnce(action: String) = trackEvent(action)
    fun userAction(action: String) = trackEvent(action)
    fun submit(action: String) = trackEvent(action)
    fun hybridTracking(action: String) = trackEvent(action)
    fun eventTrack(action: String) = trackEvent(action)
    fun eventTrackDefault(action: String) = trackEvent(action)
    fun logMessage(action: String) = trackEvent(action)
    fun trackAdEvent(action: String) = trackEvent(action)
    fun trackAdRequest(action: String) = trackEvent(action)
    fun trackAdLoad(action: String) = trackEvent(action)
    fun trackAdLoaded(action: String) = trackEvent(action)
    fun trackAdResult(action: String) = trackEvent(action)
    fun trackAdClose(action: String) = trackEvent(action)
    fun trackAdClosed(action: String) = trackEvent(action)
    fun trackAdEnd(action: String) = trackEvent(action)
    fun trackAdReward(action: String) = trackEvent(action)
    fun trackAdAction(action: String) = trackEvent(action)
    fun trackAdInteraction(action: String) = trackEvent(action)
    fun trackAdMissing(action: String) = trackEvent(action)
    fun adLoaded(action: String) = trackEvent(action)
    fun adResult(action: String) = trackEvent(action)
    fun adClosed(action: String) = trackEvent(action)

    /**
     * Click wrappers drop params and timing and reach the delegate through sendShare.
     */
    fun trackClick(action: String) = trackButtonClick(action)
    fun trackNavClick(action: String) = trackButtonClick(action)
    fun trackAdClick(action: String) = trackButtonClick(action)
    fun trackAdClicked(action: String) = trackButtonClick(action)
    fun logClickEvent(action: String) = trackButtonClick(action)

    /**
     * Show, start and resume wrappers become screen views, which the delegate receives as
     * sendLogin with null params.
     */
    fun trackShow(action: String) = trackScreenView(action)
    fun trackScreenStart(action: String) = trackScreenView(action)
    fun trackScreenResume(action: String) = trackScreenView(action)
    fun trackResume(action: String) = trackScreenView(action)
    fun trackPageEnter(action: String) = trackScreenView(action)
    fun trackViewCreated(action: String) = trackScreenView(action)
    fun logShowEvent(action: String) = trackScreenView(action)
    /**
     * The duration becomes takeTime, while params stays null and needReportPrevious stays false.
     */
    fun trackScreenDuration(action: String, duration: Long) = trackScreenView(action, duration)

    /**
     * Impression wrappers pass no params or timing and reach the delegate through sendCustom.
     */
    fun trackImpression(action: String) = trackAdImpression(action)
    fun trackAdShow(action: String) = trackAdImpression(action)
    fun trackAdShown(action: String) = trackAdImpression(action)

    /**
     * Warnings and ad failures are reported exactly like errors, with no params.
     */
    fun trackWarning(action: String) = trackError(action)
    fun trackAdFail(action: String) = trackError(action)
    fun trackAdFailed(action: String) = trackError(action)
    fun trackAdFailure(action: String) = trackError(action)

    /**
     * Builds the action by appending the count, so needTimes 3 yields "unlock_award_gift_3" and -1
     * yields "unlock_award_gift_-1".
     */
    fun trackUnlockAwardGift(needTimes: Int) = trackEvent("unlock_award_gift_" + needTimes)
    /**
     * Uses a fixed action name with no count and is sent like any other generic event.
     */
    fun trackUnlockAwardVideoSizeTooSmall() = trackEvent("unlock_award_video_size_too_small")
}
