/*
 * Extends the splash screen so the service in AppServices is started with a key that arrives by
 * event. Two things share the started flag and cachedUrl: the event observer and the two pre-ad
 * hooks. Whichever of them happens second calls init. The pre-ad hooks always call setEnabled
 * before any init from that path.
 */
package app.splash

import ad.dialog.FirstTaskManager
import ad.manager.AdSlotManager
import adui.DeviceState
import androidx.lifecycle.Lifecycle
import app.config.MapAppKey
import app.options.AppServices
import app.reward.dialog.AdFreeChecker
import eventbus.EventBus as EventBusCore
import eventbus.EventBus as ScopeProvider
import kotlinx.coroutines.Dispatchers
import app.store.Prefs as SpMgrUtils
import strings.Strings

open class CacheLauncher : SplashActivity() {

    private var cachedUrl: String? = null
    private var started = false

    override fun setupContent() {
        super.setupContent()
        // The observer is bound to this activity's lifecycle at CREATED and runs on the main
        // dispatcher without re-dispatch.
        ScopeProvider.get(EventBusCore::class.java).observeEvent(this, MapAppKey::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: MapAppKey ->
            cachedUrl = event.mapAppKey
            // If the ad path has not started yet, the key is only stored, and onPreAdShow or
            // onPreAdShowCompat will call init later.
            if (started) {
                AppServices.service.init(application, cachedUrl!!)
            }
        }
    }

    override fun onPreAdShow() {
        started = true
        initCache()
        if (!cachedUrl.isNullOrEmpty()) {
            AppServices.service.init(application, cachedUrl!!)
        }
    }

    override fun onPreAdShowCompat() {
        started = true
        initCache()
        if (!cachedUrl.isNullOrEmpty()) {
            AppServices.service.init(application, cachedUrl!!)
        }
    }

    override fun startForegroundTracking() {
        // No ad is preloaded when the user is ad-free, when it is a novice first run, or when the
        // app is not in the foreground.
        if (AdFreeChecker.isAdFree() || FirstTaskManager.isNoviceFirstRun() || !DeviceState.isForeground()) return
        // The stored flag defaults to true, which selects slot 1023. A stored false selects 1020.
        if (SpMgrUtils.getInstance().getBoolean(Strings.decode("", ""), true)) {
            AdSlotManager.getLazyInstance()
                .loadAdWithDefaults(1023)
        } else {
            AdSlotManager.getLazyInstance()
                .loadAdWithDefaults(1020)
        }
    }

    fun initCache() {
        AppServices.service.setEnabled(application, true)
    }
}
