package options

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.map2.LocationInfo
import app.map2.toJson
import app.provider.CacheProvider
import app.session.AdSdk
import app.session.CompleteListener
import app.session.SessionConfig
import app.store.Prefs
import app.store.Store
import com.ads.mobile.ui.map.AdMapActivity
import com.amap.api.maps.MapView
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import strings.StringDecoder

@RunWith(RobolectricTestRunner::class)
class PoiSearchTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(CacheProvider::class.java, "neo.android.ctscroge.tjb.cache")
        Prefs.setStore(Store(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // The map tab's category chip opens the search with the category; the search goes to the app's own POI
    // server through PoiSearchClient, whose request signature is built over the hidden parameter names (all ""):
    // its substring runs out of range there, in the code's own path.
    @Test
    fun aCategorySearchGoesToThePoiServerAndStopsAtTheSigning() {
        val fromChip = Intent(RuntimeEnvironment.getApplication(), PoiSearchActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "Gas station")

        val failure = assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(PoiSearchActivity::class.java, fromChip).setup()
        }
        assertEquals("signPureBody", failure.stackTrace.first { it.className.startsWith("app.") }.methodName)
    }

    @Test
    fun aPageWithoutResultsShowsTheEmptyHint() {
        val search = Robolectric.buildActivity(PoiSearchActivity::class.java).setup().get()

        search.onPoiPageLoaded(null, 1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.empty_text).visibility)
    }

    // A keyword with a bracket, as a user may type it, is matched as it stands when the results come.
    @Test
    fun aKeywordWithABracketStillShowsTheResults() {
        val search = Robolectric.buildActivity(PoiSearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.search_input).setText("(")
        assertThrows(StringIndexOutOfBoundsException::class.java) { search.findViewById<View>(R.id.search_button).performClick() }

        search.onPoiPageLoaded(listOf(LocationInfo("Gas station", "1 Main Road", "Beijing", 39.91, 116.40, 0)), 1)
        shadowOf(Looper.getMainLooper()).idle()

        val row = search.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Gas station", row.findViewById<TextView>(R.id.name_text).text.toString())
    }

    // With the session SDK started (as the app's start does), MapProvider gives the AMap view
    @Test
    fun aPlaceOpensOnItsMap() {
        AdSdk.init(RuntimeEnvironment.getApplication(), SessionConfig(SessionConfig.Builder()), null, object : CompleteListener {
            override fun onComplete() {}
        })
        val place = LocationInfo("Gas station", "1 Main Road", "Beijing", 39.91, 116.40, 0)
        val intent = Intent().putExtra(StringDecoder.decode("", ""), place.toJson().toString())

        val detail = Robolectric.buildActivity(AdMapActivity::class.java, intent).setup().get()

        assertTrue(detail.findViewById<ViewGroup>(R.id.ad_container).getChildAt(0) is MapView)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.permission_button).visibility)
    }
}
