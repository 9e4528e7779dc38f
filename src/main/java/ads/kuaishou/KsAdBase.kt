/*
 * Base for the Kuaishou wrappers: builds each ad's scene once, on demand, and turns eCPM values
 * into strings.
 */
package ads.kuaishou

import app.ads2.AdRequestInfo
import app.ads2.BaseAdController
import com.kwad.sdk.api.KsScene

abstract class KsAdBase(adInfo: AdRequestInfo) : BaseAdController(adInfo) {
    // Lets subclasses adjust the scene before it is built
    open fun configureBuilder(builder: KsScene.Builder): KsScene.Builder = builder
    /**
     * Because this is lazy, a subclass override applies on the first use of scene, and a null ad
     * id gives 0.
     */
    val sceneLazy = lazy {
        configureBuilder(KsScene.Builder(adInfo.platformAdId?.toLong() ?: 0L))
            .build()
    }
    val scene get() = sceneLazy.value

    fun formatEcpm(originalECPM: Int?) = "${originalECPM ?: 0}"
}
