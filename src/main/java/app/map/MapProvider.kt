/*
 * Supplies one shared map service that sets the AMap API key, records the privacy consent choice,
 * builds a map view for an activity and holds the current point. The location, search and route
 * members hand out lazily built helpers that are created once per instance. createMapView returns
 * an AmapMapView when the readiness check passes and neither ad-free check holds, or when the type
 * string does not match; otherwise the build channel and the app's package name choose a tile,
 * AMap or static view. showPoint keeps the point getter and stateFlow in step.
 */
package app.map

import android.app.Activity
import android.content.Context

import app.agreement.Agreements
import app.analytics.EventTracker as Analytics
import app.channel.ChannelManager
import app.bridge.AppContextHolder
import app.map2.LocationHelper
import app.map2.LocationInfo
import app.map2.defaultLocation
import app.map2.MapOptions
import app.map2.MapSdk
import app.map2.MapViewHost
import app.map2.PoiSearchClient
import app.map2.PoiSearcher
import app.map2.RouteSearcher
import app.map2.RoutePlanner
import app.reward.dialog.AdFreeChecker
import app.readiness.ReadinessChecker as NetworkMonitor
import adui.DeviceState

import strings.StringDecoder

import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * MapProvider
 * 地图能力提供器：封装定位客户端初始化、隐私授权、地图视图创建与当前点状态。
 */
class MapProvider private constructor(): MapSdk {
    /**
     * Each getter returns the same lazily built object on every access, so callers share one
     * helper per provider.
     */
    override val config: PoiSearcher get() = resolveAppConfig()
    override val locator: LocationHelper get() = resolveSettings()
    override val locationClient: RouteSearcher get() = resolveStore()
    override val point: LocationInfo get() = currentValue
    override val overlay: RoutePlanner get() = resolveHelper()
    /**
     * The context argument is not used; the same key is applied to the map, location and search
     * parts of the SDK.
     */
    override fun init(
        context: Context,
        appKey: String
    ) {
        MapsInitializer.setApiKey(appKey)
        AMapLocationClient.setApiKey(appKey)
        ServiceSettings.getInstance().setApiKey(appKey)
    }

    override fun setEnabled(
        context: Context,
        isEnable: Boolean
    ) {
        Analytics.trackEvent(StringDecoder.decode("", ""))
        // Privacy display is reported before consent, the order AMap's compliance calls expect
        // before a location client is created.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, isEnable)
        // Mirrors the consent flag into the app's own agreement store so both sides agree.
        Agreements.setAgreed(isEnable)
    }

    override fun createMapView(
        activity: Activity,
        mapOption: MapOptions,
        type: String
    ): MapViewHost {
        // Either side alone returns AmapMapView: a ready network with no ad-free state, or a type
        // other than the decoded one; only a matching type with a failing check reaches the
        // channel table.
        if ((NetworkMonitor.checkReady()&&!AdFreeChecker.isAdFree()&&!DeviceState.isAdFree())||type!=StringDecoder.decode("", "")) {
            return AmapMapView(activity,mapOption)
        }
        // Throws if the application context has not been set, so it must be assigned before a view
        // is built.
        var packname=AppContextHolder.appContext!!.packageName

        var chan = ChannelManager.getChannel()
        // The channel picks the default map view; package lists override it per channel
        when (chan) {
            // The first matching branch wins; this is the only channel whose fallback is
            // StaticMapView rather than an AMap or tile view.
            StringDecoder.decode("", "") -> {
                if(firstChannelTilePackages.contains(packname))
                    return TileMapView(activity,mapOption)
                else if(firstChannelAmapPackages.contains(packname))
                    return AmapMapView(activity,mapOption)
                else return StaticMapView(activity,mapOption)
            }
            StringDecoder.decode("", "") -> {
                if(secondChannelTilePackages.contains(packname))
                    return TileMapView(activity,mapOption)
                else
                    return AmapMapView(activity,mapOption)
            }
            StringDecoder.decode("", "") -> {
                if(thirdChannelAmapPackages.contains(packname))
                    return AmapMapView(activity,mapOption)
                else
                    return TileMapView(activity,mapOption)
            }
            StringDecoder.decode("", "")-> {
                if(fourthChannelTilePackages.contains(packname))
                    return TileMapView(activity,mapOption)
                else
                    return AmapMapView(activity,mapOption)
            }
            StringDecoder.decode("", "")-> {
                if(fifthChannelAmapPackages.contains(packname))
                    return AmapMapView(activity,mapOption)
                else
                    return TileMapView(activity,mapOption)
            }
            else -> return TileMapView(activity,mapOption)
        }

    }

    /**
     * The field is updated before the flow emits, so a collector that reads point while handling
     * the new value sees that same value.
     */
    override fun showPoint(value: LocationInfo) {
        currentValue = value
        stateFlow.value = value
    }

    companion object {
        /**
         * 单例入口：外部应通过此实例初始化与控制地图能力。
         */
        val instance: MapProvider by lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) { MapProvider() }
    }

    /**
     * Kotlin's default lazy mode is synchronized, so each helper is built once even under
     * concurrent first access.
     */
    private val settings by lazy { DefaultLocationHelper() }
    private val appConfig by lazy { PoiSearchClient(StringDecoder.decode("", "")) }
    private val store by lazy { DriveRouteSearcher() }
    private val helper by lazy { DefaultRoutePlanner() }

    /**
     * Starts from its own defaultLocation() result, separate from the flow's initial value, until
     * showPoint replaces both.
     */
    private var currentValue: LocationInfo = defaultLocation()
    val stateFlow: MutableStateFlow<LocationInfo> by lazy { MutableStateFlow(defaultLocation()) }

    fun resolveSettings(): DefaultLocationHelper = settings
    fun resolveAppConfig(): PoiSearchClient = appConfig
    fun resolveStore(): DriveRouteSearcher = store
    fun resolveHelper(): DefaultRoutePlanner = helper

    /**
     * These package sets are built when the provider is constructed, decoding each entry once
     * rather than on every createMapView call.
     */
    private val firstChannelAmapPackages: Set<String> = setOf(

        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    private val firstChannelTilePackages: Set<String> = setOf(

        StringDecoder.decode("", "")
    )
    private val thirdChannelAmapPackages: Set<String> = setOf(

        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    private val fourthChannelTilePackages: Set<String> = setOf(

        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    private val fifthChannelAmapPackages: Set<String> = setOf(

        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    private val secondChannelTilePackages: Set<String> = setOf(

        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
}
