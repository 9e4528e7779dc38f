/*
 * Runs nearby point-of-interest searches for one provider and hands each page of results to a
 * PoiPageListener. Each method builds an ordered parameter map, passes it through
 * PureRequestClient.buildBaseParams and adds a signature computed over the result. It then
 * launches a coroutine in a scope from LifecycleScopes.scopeOf on the process lifecycle owner,
 * builds the request and collects the response flow as raw strings. Each response is logged and
 * parsed with parseSection; code 200 turns the items into LocationInfo via toPoint for the
 * listener, and anything else shows the envelope message through ToastHelper.showError. The two
 * methods differ in their location fields, coordinates plus radius versus city, and the second
 * also logs the request and each item.
 */
package app.map2

import androidx.lifecycle.ProcessLifecycleOwner
import app.bridge.LogFormatter as InterAdFormatter
import app.config.LifecycleScopeHelper as LifecycleScopes
import app.config.RequestFlows
import app.config.ProtoClassHelper as TypeTokens
import app.bridge.AppContextHolder
import app.logging.Logger
import app.params.PureRequestClient
import app.session.AdSdk as DeviceInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The provider given here is sent as the first parameter of every request from both methods.
 */
class PoiSearchClient(private val provider: String) :
    PoiSearcher {
    override fun searchNearby(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        radius: Int,
        poiResultListener: PoiPageListener
    ) {

        // linkedMapOf keeps insertion order, so parameters reach buildBaseParams in the order
        // added; the value type is Any? because keyword may be null.
        val params = linkedMapOf<String, Any?>()
        params[strings.StringDecoder.decode("", "")] = provider
        params[strings.StringDecoder.decode("", "")] = keyword
        params[strings.StringDecoder.decode("", "")] = currentLocation.latitude
        params[strings.StringDecoder.decode("", "")] = currentLocation.longitude
        params[strings.StringDecoder.decode("", "")] = radius
        // the session is queried first, the stored value comes from DeviceInfo
        params[strings.StringDecoder.decode("", "")] =
            app.session.AdSdk.session.deviceId().let { DeviceInfo.deviceId() }
        params[strings.StringDecoder.decode("", "")] = app.channel.ChannelManager.getChannel()
        params[strings.StringDecoder.decode("", "")] = page
        // Page size is fixed at 20 here and in the city variant; page itself is sent as given and
        // echoed back to the listener so the caller knows which page arrived.
        params[strings.StringDecoder.decode("", "")] = 20

        val requestParams = PureRequestClient.buildBaseParams(params as Map<String, Any>)
        // The signature is computed from the map buildBaseParams returns and then stored into that
        // same map, so it has to come after every other parameter; anything added later would not
        // be covered by it.
        requestParams[strings.StringDecoder.decode("", "")] = PureRequestClient.signPureBody(requestParams)

        // The method returns right after launch, and results reach the listener later from inside
        // the coroutine.
        val owner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopes.scopeOf("", "", owner, owner)
        scope.launch {
            val req = PureRequestClient.buildRequest(strings.StringDecoder.decode("", ""), requestParams)
            val type = TypeTokens.of(String::class.java)
            RequestFlows.buildFlow("", "", type, req, type)
                .catch {
                    Logger.logger.tag(strings.StringDecoder.decode("", "")).error(it)
                }
                .collect { raw ->

                    Logger.logger.tag(strings.StringDecoder.decode("", ""))
                        .log(InterAdFormatter.format("", "", StringBuilder(), raw))

                    val envelope: ApiResponse? = parseSection(raw)

                    // Success needs a parsed envelope and code 200; a failed parse (null) or any
                    // other code shows the toast, whose message is null when parsing failed.
                    if (envelope != null && envelope.code == 200) {

                        val items =
                            envelope.data?.items?.map {
                                // When data or items is null, items stays null and the listener
                                // receives null for this page.
                                it!!.toPoint()
                            }

                        poiResultListener.onPoiPageLoaded(
                            poiResultDataList = items as ArrayList<LocationInfo>?,
                            page = page
                        )
                    } else {
                        AppContextHolder.javaClass
                        app.context.ToastHelper.showError(
                            envelope?.msg
                        )

                    }
                }
        }

    }

    override fun searchNearbyWithoutRadius(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        poiResultListener: PoiPageListener
    ) {
        val params = linkedMapOf<String, Any?>()
        params[strings.StringDecoder.decode("", "")] = provider
        params[strings.StringDecoder.decode("", "")] = keyword
        // Only the city is sent as location here; no latitude, longitude or radius.
        params[strings.StringDecoder.decode("", "")] = currentLocation.city
        // the session is queried first, the stored value comes from DeviceInfo
        params[strings.StringDecoder.decode("", "")] =
            app.session.AdSdk.session.deviceId().let { DeviceInfo.deviceId() }
        params[strings.StringDecoder.decode("", "")] = app.channel.ChannelManager.getChannel()
        params[strings.StringDecoder.decode("", "")] = page
        params[strings.StringDecoder.decode("", "")] = 20

        val requestParams = PureRequestClient.buildBaseParams(params as Map<String, Any>)
        requestParams[strings.StringDecoder.decode("", "")] = PureRequestClient.signPureBody(requestParams)

        // Logs the full signed parameter map before the request is launched.
        Logger.logger.tag(strings.StringDecoder.decode("", ""))
            .log(strings.StringDecoder.decode("", "") + requestParams)

        val owner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopes.scopeOf("", "", owner, owner)
        scope.launch {
            val req = PureRequestClient.buildRequest(strings.StringDecoder.decode("", ""), requestParams)
            val type = TypeTokens.of(String::class.java)
            RequestFlows.buildFlow("", "", type, req, type)
                .catch {
                    Logger.logger.tag(strings.StringDecoder.decode("", "")).error(it)
                }
                .collect { raw ->

                    Logger.logger.tag(strings.StringDecoder.decode("", "")).log(
                        InterAdFormatter.format(
                            "",
                            "",
                            StringBuilder(),
                            raw
                        )
                    )

                    val envelope: ApiResponse? = parseSection(raw)

                    // The safe call makes this false for a null envelope, so it matches the
                    // success check in searchNearby.
                    if (envelope?.code == 200) {

                        // Each raw item is logged before conversion.
                        envelope.data?.items?.forEach {
                            Logger.logger.tag(strings.StringDecoder.decode("", ""))
                                .log(strings.StringDecoder.decode("", "") + it)
                        }

                        var items =
                            envelope.data?.items?.map {
                                it!!.toPoint()
                            }

                        poiResultListener.onPoiPageLoaded(
                            poiResultDataList = items as ArrayList<LocationInfo>?,
                            page = page
                        )
                    } else {
                        AppContextHolder.javaClass
                        app.context.ToastHelper.showError(
                            envelope?.msg
                        )

                    }
                }
        }
    }
}
