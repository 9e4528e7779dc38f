/*
 * One call relays the consent flag to ServiceSettings.
 */
package app.agreement

import app.bridge.AppContextHolder
import com.amap.api.services.core.ServiceSettings

/** Hands the user's consent on to the AMap search SDK (route and POI search); the map SDK of this build asks for none. */
object Agreements {
    fun setAgreed(isAgreed: Boolean) {
        val context = AppContextHolder.getContext()
        // The privacy notice is always reported as shown and present before the agreement,
        // whatever isAgreed is.
        ServiceSettings.updatePrivacyShow(context, true, true)
        ServiceSettings.updatePrivacyAgree(context, isAgreed)
    }
}
