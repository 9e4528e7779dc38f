package app.map2

import androidx.lifecycle.ProcessLifecycleOwner
import app.bridge.InterAdFormatter
import app.config.LifecycleScopeHelper as LifecycleScopes
import app.config.RequestFlows
import app.config.ProtoClassHelper as TypeTokens
import app.bridge.AppContextHolder
import app.logging.Logger
import app.params.PureRequestClient
import app.session.AdSdk as DeviceInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PoiSearchClient(private val provider: String) :
    PoiSearcher {
    override fun searchNearby(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        radius: Int,
        poiResultListener: PoiResultListener
    ) {

        val params = linkedMapOf<String, Any?>()
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = provider
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = keyword
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = currentLocation.latitude
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = currentLocation.longitude
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = radius
        // the session is queried first, the stored value comes from DeviceInfo
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] =
            app.session.SessionHolder.session.deviceId().let { DeviceInfo.deviceId() }
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = app.channel.ChannelManager.instance.getChannel()
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = page
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = 20

        val requestParams = PureRequestClient.buildBaseParams(params)
        requestParams[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = PureRequestClient.signPureBody(requestParams)

        val owner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopes.scopeOf("", "", owner, owner)
        scope.launch {
            val req = PureRequestClient.buildRequest(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""), requestParams)
            val type = TypeTokens.of(String::class.java)
            RequestFlows.booleanFlow("", "", type, req, type)
                .catch {
                    Logger.logger.tag(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")).error(it)
                }
                .collect { raw ->

                    Logger.logger.tag(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""))
                        .log(InterAdFormatter.format("", "", StringBuilder(), raw))

                    val envelope: ApiEnvelope? = JsonMapper.parseSection(raw)

                    if (envelope != null && envelope.code == 200) {

                        val items =
                            envelope.data?.items?.map {
                                JsonMapper.toPoint(it!!)
                            }

                        poiResultListener.onPoiPageLoaded(
                            results = items as ArrayList<LocationInfo>?,
                            page = page
                        )
                    } else {
                        AppContextHolder.javaClass
                        app.main.Navigation.showError(
                            envelope?.message
                        )

                    }
                }
        }

    }

    override fun searchNearbyWithoutRadius(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        poiResultListener: PoiResultListener
    ) {
        val params = linkedMapOf<String, Any?>()
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = provider
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = keyword
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = currentLocation.city
        // the session is queried first, the stored value comes from DeviceInfo
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] =
            app.session.SessionHolder.session.deviceId().let { DeviceInfo.deviceId() }
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = app.channel.ChannelManager.instance.getChannel()
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = page
        params[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = 20

        val requestParams = PureRequestClient.buildBaseParams(params)
        requestParams[JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")] = PureRequestClient.signPureBody(requestParams)

        Logger.logger.tag(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""))
            .log(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "") + requestParams)

        val owner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopes.scopeOf("", "", owner, owner)
        scope.launch {
            val req = PureRequestClient.buildRequest(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""), requestParams)
            val type = TypeTokens.of(String::class.java)
            RequestFlows.booleanFlow("", "", type, req, type)
                .catch {
                    Logger.logger.tag(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")).error(it)
                }
                .collect { raw ->

                    Logger.logger.tag(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "")).log(
                        InterAdFormatter.format(
                            "",
                            "",
                            StringBuilder(),
                            raw
                        )
                    )

                    val envelope: ApiEnvelope? = JsonMapper.parseSection(raw)

                    if (envelope?.code == 200) {

                        envelope.data?.items?.forEach {
                            Logger.logger.tag(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""))
                                .log(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", "") + it)
                        }

                        var items =
                            envelope.data?.items?.map {
                                JsonMapper.toPoint(it!!)
                            }

                        poiResultListener.onPoiPageLoaded(
                            results = items as ArrayList<LocationInfo>?,
                            page = page
                        )
                    } else {
                        AppContextHolder.javaClass
                        app.main.Navigation.showError(
                            envelope?.message
                        )

                    }
                }
        }
    }
}
