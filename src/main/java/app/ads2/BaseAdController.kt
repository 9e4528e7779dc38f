/*
 * Manages one ad request from request through load, show, close or failure, keeping a numeric
 * state, elapsed-realtime timestamps, an integer price and a per-instance id. A subclass starts
 * with load(), then reports the outcome through onLoaded or reportLoadedPrice, or through
 * onLoadFailed or notifyLoadError. Showing goes through show12, which hands off to the abstract
 * doShow and expects onShow, onClosed or onShowFailed to be reported back. Each event notifies the
 * registered load or show callbacks and then sends a record to the config's trackListener, with
 * the id arguments arranged according to isValidPlatform. For model ids 200, 300 and 400, an
 * activity tracker is registered with the Application while the ad is displayed and supplies
 * foreground time and the current activity.
 */
package app.ads2

import ad.express.StringAppender
import ads.baidu.AdLog
import ads.error.AppError
import ads.error.FinishedActivityException
import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.bridge.AppContextHolder
import app.logging.Logger as AppLogger
import platform.codes.AdErrorCode
import platform.codes.PlatformCodes
import strings.Strings
import java.lang.reflect.Field
import java.util.UUID
import kotlin.math.absoluteValue

abstract class BaseAdController(private val adInfo: AdRequestInfo) : AdDisplay, LifecycleObserver {
    // 1 requested, 2 loaded, 3 showing, 4 shown, 5 failed, 6 destroyed
    private var state = 0
    /**
     * Every timestamp here uses elapsedRealtime, so differences such as loadedTime - requestTime
     * are milliseconds that are unaffected by wall-clock changes.
     */
    val createdTime = SystemClock.elapsedRealtime();
    /**
     * requestTime is set by load, loadedTime by onLoaded and showTime by onShow; each stays 0
     * until then, and any duration taken earlier is computed against 0.
     */
    var requestTime = 0L
    var loadedTime = 0L
    var showTime = 0L

    /**
     * Holds the integer part of the last reported price: onLoaded sets it, onShow overwrites it,
     * and "12.9" becomes 12.
     */
    private var price = 0
    /**
     * Linked sets keep registration order and ignore a second add of the same listener. Load
     * callbacks are cleared after the first onLoaded or onLoadFailed, so each one hears only one
     * load outcome.
     */
    val loadCallbacks = linkedSetOf<AdRequestListener>()
    val showCallbacks = linkedSetOf<AdEventListener>()
    /**
     * A random id per instance that goes into every trackListener call and log line, so all events
     * of one request can be correlated.
     */
    private val uuid = UUID.randomUUID().toString()


    /**
     * Lazy creation makes register and unregister use the same tracker instance; with a fresh
     * instance each time, Application.unregisterActivityLifecycleCallbacks would find nothing to
     * remove.
     */
    private val lifecycleHandlerLazy = lazy { ActivityTracker(activityCallback()) }
    private val activityCallbackLazy = lazy {
        object : ActivityListener() {
            /**
             * Reports each activity created while the tracker is registered to
             * trackListener.onAdShow, using 0 when the model id is null.
             */
            override fun onCreated(activity: Activity) {
                AppContextHolder.instance.getConfig().trackListener
                        ?.onAdShow(adInfo.slotId, adInfo.modelId ?: 0, activity)
            }
        }
    }
    fun getLifecycleHandler() = lifecycleHandlerLazy.value
    fun activityCallback() = activityCallbackLazy.value


    val adInfoRef = adInfo
    /**
     * Returns the lifecycle state code, the same value as getAdState.
     */
    override fun getAdType() = state
    /**
     * Returns the construction time, not loadedTime.
     */
    override fun getLoadTime() = createdTime


    /**
     * Called only from show12, and only after the activity has passed the finishing check, state
     * has become 3 and the lifecycle observer has been added.
     */
    abstract fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?)

    @CallSuper
    override fun show12(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.log("", "", activity, "", "", parentView)
        if (flyweightShowCallback != null) {
            showCallbacks.add(flyweightShowCallback)
        }
        // A finishing or destroyed activity never reaches doShow; onShowFailed sets state 5 and
        // notifies the callbacks instead.
        if (activity.isFinishing || activity.isDestroyed) {
            AppLogger.tag(Strings.decode("", "")).debug(Strings.decode("", "") + hashCode())
            onShowFailed(FinishedActivityException())
        } else {
            state = 3
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
            AppLogger.tag(Strings.decode("", "")).debug(Strings.decode("", "") + this + Strings.decode("", "") + uuid)
            doShow(activity, parentView, flyweightShowCallback)
        }
        // The tracker step runs after both branches, including the failure branch; a null model id
        // returns here and skips it.
        val modelId = adInfo.modelId ?: return
        // Only these three model ids register the tracker, and onShow reads foreground time for
        // the same three.
        if (modelId == 200 || modelId == 300 || modelId == 400) {
            val holder = AppContextHolder.instance
            if (holder.getContext() is Application) {
                (holder.getContext() as Application).registerActivityLifecycleCallbacks(getLifecycleHandler())
            }
        }
    }


    fun addLoadCallback(flyweightLoadCallback: AdRequestListener) {
        loadCallbacks.add(flyweightLoadCallback)
    }

    fun addShowCallback(flyweightShowCallback: AdEventListener) {
        showCallbacks.add(flyweightShowCallback)
    }

    fun getAdInfo() = adInfo

    fun getAdState() = state
    open fun getPrice() = price
    fun getUuid() = uuid
    /**
     * Requires platformInfo to be non-null; otherwise !! throws. Almost every reporting method
     * below calls this.
     */
    fun isValidPlatform() = PlatformCodes.isValidCode(adInfo.platformInfo!!.platformId)

    @CallSuper
    open fun onLoadFailed(adError: AppError) {
        AppLogger.tag(Strings.decode("", "")).error(Strings.decode("", "") + this + "" + adError + Strings.decode("", "") + uuid)
        state = 5
        loadCallbacks.forEach { it.onAdError(adError) }
        loadCallbacks.clear()
        // Joins two decimal strings and parses the result. For example, a status of 4 and an
        // errorCode of -102 give "4102", which becomes 4102. If the joined digits exceed the Int
        // range, toInt throws.
        val serverCode = "${AdErrorCode.AD_REQUEST_FAILURE.getStatus()}${adError.errorCode.absoluteValue}"
        // The two branches differ only in the order of the id pairs. A valid platform sends 0 and
        // "" first and the configured ids second; otherwise the configured ids come first,
        // followed by 0 and "".
        if (isValidPlatform()) {
            AppContextHolder.instance.getConfig().trackListener?.onRewardVerify(
                    uuid,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    0,
                    "",
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    0,
                    serverCode.toInt(),
                    SystemClock.elapsedRealtime() - requestTime,
                    null, ""
            )
        } else {
            AppContextHolder.instance.getConfig().trackListener?.onRewardVerify(
                    uuid,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    0,
                    "",
                    0,
                    serverCode.toInt(),
                    SystemClock.elapsedRealtime() - requestTime,
                    null, ""

            )
        }
    }

    fun notifyLoadError(errorCode: Int?, errorMessage: String?) {
        // A null code becomes 0.
        onLoadFailed(AppError(errorCode ?: 0, errorMessage))
    }

    open fun onLoaded(platformId: Int, adId: String, price: String, contentMap: Map<*, *>? = null, requestId: String? = null) {
        // Parsing happens before any state change, so a non-numeric price throws and leaves state,
        // loadedTime and the callbacks untouched. "3.75" becomes 3.
        this.price = price.toDouble().toInt()
        state = 2
        loadedTime = SystemClock.elapsedRealtime()
        val logger = AppLogger.tag(Strings.decode("", ""))
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        StringAppender.append(builder, adInfo.slotId, "", "")
        val message = builder.append(this.price)
                .append(Strings.decode("", "")).append(platformId)
                .append(Strings.decode("", "")).append(adId)
                .append(Strings.decode("", "")).append(loadedTime - requestTime)
                .append(Strings.decode("", "")).append(this)
                .append(Strings.decode("", "")).append(uuid).toString()
        logger.debug(message)
        // The price is parsed again here for the record, and the result code is 1 on success.
        AppContextHolder.instance.getConfig().trackListener?.onRewardVerify(
                uuid,
                adInfo.slotId,
                adInfo.modelId ?: 0, platformId, adId, adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                price.toDouble().toInt(), 1,
                loadedTime - requestTime,
                contentMap, requestId ?: ""
        )

        // Callbacks are told the ad is ready only after the tracking record is sent, and are then
        // dropped.
        loadCallbacks.forEach { it.onAdReady() }
        loadCallbacks.clear()
    }

    open fun reportLoadedPrice(price: String, contentMap: Map<*, *>? = null, requestId: String? = null) {
        // On a valid platform the actual ids go through as 0 and "", so the configured ids appear
        // only in the second id pair of the record.
        if (isValidPlatform())
            onLoaded(0, "", price, contentMap, requestId)
        else {
            onLoaded(adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", price, contentMap, requestId)
        }
    }

    fun reportAdError(platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String) {
        // Passes everything through to trackListener.onAdError, adding this controller's uuid,
        // slot and model id (0 if null).
        AppContextHolder.instance.getConfig().trackListener?.onAdError(uuid, adInfo.slotId, adInfo.modelId ?: 0, platformId, platformAdId, price, code0, code1, fullMessage)
    }


    /**
     * Notifies every show callback, then sends trackListener.onAdPlayInterrupt without changing
     * state. In the valid-platform branch, a null platformId or platformAdId throws at the !!.
     */
    open fun reportBidResultFull(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {
        val logger = AppLogger.tag(Strings.decode("", ""))
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        builder.append(this)
        builder.append(Strings.decode("", ""))
        StringAppender.append(builder, state, "", "")
        logger.debug(builder.append(uuid).toString())
        showCallbacks.forEach { it.onAdClicked() }
        if (isValidPlatform()) {

            AppContextHolder.instance.getConfig().trackListener?.onAdPlayInterrupt(
                    uuid,
                    adInfo.slotId, adInfo.modelId ?: 0,
                    platformId!!,
                    platformAdId!!,
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    price?.toDouble()?.toInt() ?: 0,
                    0, requestId ?: "",
            )
        } else {
            AppContextHolder.instance.getConfig().trackListener?.onAdPlayInterrupt(
                    uuid,
                    adInfo.slotId, adInfo.modelId ?: 0,
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    0,
                    "",
                    price?.toDouble()?.toInt() ?: 0,
                    0, requestId ?: "",
            )
        }
    }

    fun reportBidResultDefault(requestId: String? = null) {
        // Same report, using the configured platform ids.
        reportBidResultFull(adInfo.platformInfo?.platformId, adInfo.platformAdId, Strings.decode("", ""), requestId)
    }

    fun reportBidResult(price: String, requestId: String? = null) {
        reportBidResultFull(adInfo.platformInfo?.platformId, adInfo.platformAdId, price, requestId)
    }


    fun onClosed() {
        // tm is captured before the tracker is unregistered, so the show duration logged below
        // covers up to the moment of closing.
        val tm = SystemClock.elapsedRealtime()
        val holder = AppContextHolder.instance
        // Unregistering first stops counting new activities; foregroundMillis is still read below
        // from the same lazy tracker instance.
        if (holder.getContext() is Application) {
            (holder.getContext() as Application).unregisterActivityLifecycleCallbacks(getLifecycleHandler())
        }
        val logger = AppLogger.tag(Strings.decode("", ""))
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        builder.append(this)
        builder.append(Strings.decode("", ""))
        builder.append(tm - showTime)
        builder.append(Strings.decode("", ""))
        StringAppender.append(builder, state, "", "")
        logger.debug(builder.append(uuid).toString())
        showCallbacks.forEach {
            // Uses the platformId, platformAdId, price and requestId fields, which onShow sets
            // last, or the construction defaults if onShow never ran.
            it.onAdResult(uuid, adInfo.slotId, platformId, platformAdId, price.toLong(), getLifecycleHandler().foregroundMillis, requestId ?: "")
        }
        if (isValidPlatform()) {
            // Same id-pair ordering as onLoadFailed, with zero price and result code.
            AppContextHolder.instance.getConfig().trackListener?.onAdPlayFinish(
                    uuid, adInfo.slotId,
                    adInfo.modelId ?: 0,
                    0,
                    "",
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId.orEmpty(),
                    0, 0,
                    requestId ?: ""
            )
        } else {
            AppContextHolder.instance.getConfig().trackListener?.onAdPlayFinish(
                    uuid, adInfo.slotId,
                    adInfo.modelId ?: 0,
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId.orEmpty(),
                    0,
                    "",
                    0, 0,
                    requestId ?: ""
            )
        }
    }

    fun onShow(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {
        // A null id or an empty ad id keeps the value from construction or an earlier call.
        if (platformId != null) {
            this@BaseAdController.platformId = platformId
        }
        if (!platformAdId.isNullOrEmpty()) {
            this@BaseAdController.platformAdId = platformAdId
        }
        state = 4
        showTime = SystemClock.elapsedRealtime()
        val logger = AppLogger.tag(Strings.decode("", ""))
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        builder.append(this)
        builder.append(Strings.decode("", ""))
        StringAppender.append(builder, adInfo.slotId, "", "")
        logger.debug(builder.append(showTime - loadedTime)
                .append(Strings.decode("", "")).append(platformId)
                .append(Strings.decode("", "")).append(platformAdId)
                .append(Strings.decode("", "")).append(price)
                .append(Strings.decode("", "")).append(uuid).toString())
        // Callbacks fire before price and requestId are updated below, so a callback that reads
        // those fields sees the previous values.
        showCallbacks.forEach { it.onAdClosed() }
        val modelId = adInfo.modelId
        var foreGroundMillis: Long = 0
        // Other model ids never registered the tracker, so they report 0 foreground time.
        if (modelId == 200 || modelId == 300 || modelId == 400) {
            foreGroundMillis = getLifecycleHandler().foregroundMillis
        }
        // Replaces the load price with the show price; a null price gives 0.
        this.price = price?.toDouble()?.toInt() ?: 0
        this.requestId = requestId
        if (isValidPlatform()) {
            // In this branch a null platformId argument throws at the !!.
            AppContextHolder.instance.getConfig().trackListener?.onAdClosed(
                    uuid, adInfo.slotId, adInfo.modelId ?: 0,
                    platformId!!,
                    platformAdId ?: "",
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId ?: "",
                    this.price, 1, showTime - loadedTime, foreGroundMillis, getLifecycleHandler().currentActivity, requestId ?: ""
            )
        } else {
            // This branch ignores the argument ids and sends the configured ones, using 0 when
            // platformInfo is null.
            AppContextHolder.instance.getConfig().trackListener?.onAdClosed(
                    uuid, adInfo.slotId, adInfo.modelId ?: 0, adInfo.platformInfo?.platformId ?: 0,
                    adInfo.platformAdId ?: "",
                    0, "", this.price, 1, showTime - loadedTime, foreGroundMillis, getLifecycleHandler().currentActivity, requestId ?: ""
            )
        }
    }

    fun showWithRequestId(requestId: String? = null) {
        // Show report using the configured platform ids.
        onShow(adInfo.platformInfo?.platformId, adInfo.platformAdId, Strings.decode("", ""), requestId)
    }

    fun showWithPrice(price: String, requestId: String? = null) {
        onShow(adInfo.platformInfo?.platformId, adInfo.platformAdId, price, requestId)
    }

    fun onShowFailed(adError: AppError) {
        // Show callbacks are not cleared here, so a later show can notify them again.
        state = 5
        AppLogger.tag(Strings.decode("", "")).debug(Strings.decode("", "") + hashCode() + Strings.decode("", "") + (SystemClock.elapsedRealtime() - loadedTime) + Strings.decode("", "") + adError + Strings.decode("", "") + uuid)
        showCallbacks.forEach { it.onAdFailed(adError) }
        if (isValidPlatform()) {
            AppContextHolder.instance.getConfig().trackListener?.onAdClosed(
                    uuid,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    0,
                    "",
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId.orEmpty(),
                    0,
                    AdErrorCode.AD_RENDER_FAILURE.getStatus(),
                    showTime - loadedTime, 0, null, ""
            )
        } else {
            AppContextHolder.instance.getConfig().trackListener?.onAdClosed(
                    uuid,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    adInfo.platformInfo!!.platformId,
                    adInfo.platformAdId.orEmpty(),
                    0,
                    "",
                    0,
                    AdErrorCode.AD_RENDER_FAILURE.getStatus(),
                    showTime - loadedTime, 0, null, ""
            )
        }
    }

    fun notifyShowFailed(errorCode: Int?, errorMessage: String?) {
        onShowFailed(AppError(errorCode ?: 0, errorMessage))
    }

    fun setAdState(state: Int) {
        // Accepts any value without checking it against the codes listed on state.
        this.state = state
    }


    /**
     * Empty hook; subclasses may override it to react to the observed activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() {
    }

    /**
     * Any other state (loaded, shown, failed) and any AdResource subclass leads to destroy().
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
        // an ad still showing outside an AdResource goes back to loaded instead of being destroyed
        if (state == 3 && this !is AdResource) {
            state = 2
        } else {
            destroy()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() {
    }


    @CallSuper
    override fun load() {
        // Re-calling load resets state to 1 and restarts requestTime, so load durations measure
        // from the latest request.
        state = 1
        AppLogger.tag(Strings.decode("", "")).debug(Strings.decode("", "") + this + Strings.decode("", "") + uuid)
        requestTime = SystemClock.elapsedRealtime()
        if (isValidPlatform()) {
            AppContextHolder.instance.getConfig().trackListener?.onAdClick(
                    uuid, adInfo.slotId, adInfo.modelId
                    ?: 0, 0, "", adInfo.platformInfo!!.platformId, adInfo.platformAdId.orEmpty(), 0
            )
        } else {
            AppContextHolder.instance.getConfig().trackListener?.onAdClick(
                    uuid, adInfo.slotId, adInfo.modelId
                    ?: 0, adInfo.platformInfo!!.platformId, adInfo.platformAdId.orEmpty(), 0, "", 0
            )
        }
    }


    @CallSuper
    override fun destroy() {
        // Does not clear callbacks or remove the lifecycle observer; it only marks state 6 and
        // unregisters the tracker.
        state = 6
        AppLogger.tag(Strings.decode("", "")).debug(Strings.decode("", "") + this + Strings.decode("", "") + uuid)
        val holder = AppContextHolder.instance
        if (holder.getContext() is Application) {
            (holder.getContext() as Application).unregisterActivityLifecycleCallbacks(getLifecycleHandler())
        }
    }

    fun getAllFields(from: Any): List<Field> {
        // Walks from the runtime class up through every superclass, collecting each class's
        // declared fields, including private ones. Subclass fields come first.
        var clazz: Class<*>? = from.javaClass
        val fieldList: MutableList<Field> = ArrayList()
        while (clazz != null) {
            val declaredFields = clazz.declaredFields
            fieldList.addAll(listOf(*declaredFields))
            clazz = clazz.superclass
        }
        return fieldList
    }


    /**
     * Set at construction from adInfo, which throws if platformInfo is null. Only onShow changes
     * these fields afterwards.
     */
    var platformId: Int = adInfo.platformInfo!!.platformId
    var platformAdId: String = adInfo.platformAdId ?: ""
    /**
     * Only onShow assigns this field; onClosed then reports it as "" if null.
     */
    var requestId: String? = null


    /**
     * Returns the first field value, in getAllFields order, that is an instance of T, or null if
     * none matches. A field that throws on read is printed and skipped.
     */
    inline fun <reified T> getFieldValue(from: Any): T? {
        getAllFields(from).forEach {
            it.isAccessible = true
            try {
                val value = it.get(from)
                if (value is T) {
                    return value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }


}
