/*
 * Gives native ad adapters one abstract base that passes the request info straight to the base ad
 * controller.
 */
package ad.adapter

import app.ads2.AdRequestInfo
import app.ads2.BaseAdController

abstract class BaseNativeAdapter(adInfo: AdRequestInfo) : BaseAdController(adInfo)
