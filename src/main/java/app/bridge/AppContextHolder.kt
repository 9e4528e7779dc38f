/*
 * Holds a process-wide application Context and an optional GatherConfig in a singleton object.
 * Every accessor that needs a Context goes through getContext, so each one throws until init or
 * setAppContext has stored a non-null Context. The config accessors return the stored config, or
 * else a default built once on first need.
 */
package app.bridge

import android.annotation.SuppressLint
import android.content.Context
import app.context.ToastHelper
import util.CalendarUtil2
import java.util.Calendar

/**
 * 保存 [Context] 引用供内部模块使用。
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    /**
     * Stays null until init or setAppContext is called. getContext dereferences it with !!, so
     * reading it earlier throws NullPointerException.
     */
    @JvmField var appContext: Context? = null

    /**
     * These aliases all return this same object. The JvmName annotations give Java callers
     * distinct method names for them.
     */
    val instance: AppContextHolder @JvmName("instance") get() = this
    val instanceLazy: AppContextHolder @JvmName("instanceLazy") get() = this
    val companion: AppContextHolder @JvmName("companion") get() = this
    val AppContextHolder: AppContextHolder @JvmName("holder") get() = this
    fun getInstance(): AppContextHolder = this
    fun getInstanceLazy(): AppContextHolder = this
    fun getApplication(): AppContextHolder = this

    val context: Context @JvmName("context") get() = getContext()
    fun requireContext(): Context = getContext()
    fun init(context: Context) = setAppContext(context)

    /**
     * Each read queries the current display metrics again, so the value follows configuration
     * changes rather than being cached.
     */
    val screenWidth: Int @JvmName("screenWidth") get() = getScreenWidth()
    val screenHeight: Int @JvmName("screenHeight") get() = getScreenHeight()

    val toastHelper: ToastHelper @JvmName("toastHelper") get() = ToastHelper

    var eventLocation: String = ""

    /**
     * 返回当前的 [Context]。
     */
    fun getContext(): Context = appContext!!

    /**
     * 获取当前的上下文，如果尚未设置则返回 null。
     */
    fun getAppContext(): Context? = appContext

    /**
     * 设置应用上下文。
     */
    fun setAppContext(context: Context?) {
        this.appContext = context
    }

    /**
     * 获取屏幕宽度，单位为像素。
     */
    fun getScreenWidth(): Int {
        return getContext().resources.displayMetrics.widthPixels
    }

    /**
     * 获取屏幕高度，单位为像素。
     */
    fun getScreenHeight(): Int {
        return getContext().resources.displayMetrics.heightPixels
    }

    /**
     * dp 转 px。
     */
    fun dpToPx(dp: Float): Float {
        // The result stays a Float, so the +0.5 only rounds once the caller truncates it to an
        // Int. For example, at density 2.0, 10dp gives 20.5, which truncates to 20.
        val scale = getContext().resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    /**
     * px 转 dp。
     */
    fun pxToDp(px: Float): Float {
        val scale = getContext().resources.displayMetrics.density
        // The same rounding offset applies here: at density 2.0, 30px gives 15.5, which truncates
        // to 15.
        return px / scale + 0.5f
    }

    /**
     * Takes the calendar from CalendarUtil2.getCalendarAt for the given time with arguments 11 and
     * 0, clears its sub-hour fields and returns it as epoch milliseconds.
     */
    fun getElevenOclockMillis(currentTimeMillis: Long): Long {
        val calendar = CalendarUtil2.getCalendarAt(currentTimeMillis, 11, 0)

        // 设置为分钟和秒、毫秒为0
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Null means no explicit config. getConfig then falls back to the default, and getConfigOrNull
     * reports null.
     */
    private var gatherConfig: GatherConfig? = null

    /**
     * From Kotlin this property only accepts non-null values. Passing null to setConfig clears the
     * stored config and restores the default fallback.
     */
    var config: GatherConfig
        @JvmName("currentConfig") get() = getConfig()
        @JvmName("putConfig") set(value) = setConfig(value)
    /**
     * Built once on first fallback by Kotlin's synchronized lazy. Later calls return that same
     * instance.
     */
    private val defaultConfigLazy by lazy {
        GatherConfig(GatherConfig.Builder())
    }

    /**
     * 设置配置
     *
     * @param gatherConfig 配置
     */
    fun setConfig(gatherConfig: GatherConfig?) {
        this.gatherConfig = gatherConfig
    }

    /**
     * 获取配置，未设置时返回默认配置
     *
     */
    fun getConfig(): GatherConfig = gatherConfig ?: getDefaultConfig()

    fun getConfigOrNull(): GatherConfig? = gatherConfig

    fun getDefaultConfig(): GatherConfig  = defaultConfigLazy


}
