/*
 * Sets up the cache provider, Prefs, the app context and consent through AppServices. It then asks
 * overlay.estimateRoute to open the map from a bare activity, builds MapActivity from the recorded
 * intent, and checks the page did not close itself during setup.
 */
package app.map

import android.app.Activity
import android.content.Context
import app.bridge.AppContextHolder
import app.map2.LocationInfo
import app.options.AppServices
import app.provider.CacheProvider
import app.store.Prefs
import app.store.Store
import com.ads.mobile.ui.map.MapActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouteEstimateTest {

    // Once the user has agreed (the splash hands the consent to MapProvider), a place's route estimate opens the map
    // page, which builds and sends its drive route searches: the AMap search SDK refuses to build them without consent.
    @Test
    fun aRouteEstimateAfterConsentSendsTheDriveRouteSearches() {
        val app = RuntimeEnvironment.getApplication()
        // The provider is registered under its authority before anything in the app queries it.
        Robolectric.setupContentProvider(CacheProvider::class.java, "neo.android.ctscroge.tjb.cache")
        Prefs.setStore(Store(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        AppContextHolder.setAppContext(app)
        // This is the consent step; it runs before any route search is built.
        AppServices.service.setEnabled(app, true)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The route starts from AppServices.service.point and ends at the given place; the call
        // only records the start of MapActivity here.
        AppServices.service.overlay.estimateRoute(from, AppServices.service.point, LocationInfo("Gas station", "1 Main Road", "Beijing", 39.91, 116.40, 0))

        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Only checks that the page is still open after setup ran its searches.
        assertFalse(map.isFinishing)
    }
}
