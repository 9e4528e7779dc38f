package app.session

import android.content.Context
import android.util.Log
import app.settings.AppSettings
import app.settings.ConfigHolder

/**
 * Stands in for the session/attribution SDK that the app starts, reports its events to and reads
 * device and settings values from (a vendor SDK that no registry serves). It keeps one session in
 * memory, logs each report and completes its start at once; that it has started is kept in its own
 * preferences across starts ([ConfigHolder.isReady]).
 */
object AdSdk {

    class Session {
        var started = false
            private set

        fun start() { started = true }
        fun checkSession() = start()
        fun touch() = start()
        fun validate() = start()
        fun refresh() = start()
        fun warmUp() = start()
        fun reset() { started = false }
        fun save() {}
        fun load() {}
        fun deviceId(): String = ConfigHolder.getDeviceId()
    }

    private val current = Session()
    var initialized = false
        private set

    val instance: AdSdk @JvmName("instance") get() = this
    val AdSdk: AdSdk @JvmName("adSdk") get() = this
    val session: Session @JvmName("sessionValue") get() = current
    val settings: AppSettings @JvmName("settings") get() = app.settings.AppSettings
    val AppSettings: AppSettings @JvmName("appSettings") get() = app.settings.AppSettings
    val config: ConfigHolder @JvmName("config") get() = ConfigHolder
    @JvmStatic fun getInstance(): AdSdk = this

    internal const val PREFS = "session_sdk"
    internal const val READY = "ready"

    @JvmStatic fun init(context: Context, config: SessionConfig, handler: Any?, listener: CompleteListener) {
        initialized = true
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(READY, true).apply()
        current.start()
        listener.onComplete()
    }

    fun start() = current.start()
    fun init() = current.start()
    fun initialize() = current.start()
    fun prepare() = current.start()

    @JvmStatic fun report(action: String, type: String, takeTime: Long, params: Map<String, Any>?, needReportPrevious: Boolean) {
        Log.d("AdSdk", "$type $action $takeTime ${params ?: ""}")
    }

    @JvmStatic fun requireSession(): Session = current
    @JvmStatic fun getSession(): Session = current
    @JvmStatic fun session(): Session = current
    @JvmStatic fun adSession(): Session = current
    @JvmStatic fun activityHost(): Session = current
    @JvmStatic fun getAdSdk(): Session = current
    @JvmStatic fun deviceId(): String = ConfigHolder.getDeviceId()
    @JvmStatic fun getConfig(): ConfigHolder = ConfigHolder
}

fun getAdSdk(): AdSdk.Session = AdSdk.getSession()

/** Called once the session has started. */
interface CompleteListener {
    fun onComplete()
}

class SessionConfig(val builder: Builder) {
    class Builder {
        var key: String = ""
        var productTitle: String = ""
        var productChannel: String = ""
        var enabled: Boolean = true
        var debug: Boolean = false
        var eventTrackingEnabled: Boolean = true

        fun setKey(key: String) = apply { this.key = key }
        fun setProductTitle(title: String) = apply { productTitle = title }
        fun setProductChannel(channel: String) = apply { productChannel = channel }
    }
}
