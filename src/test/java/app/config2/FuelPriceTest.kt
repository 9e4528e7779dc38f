/*
 * Covers the fuel-price pages: a SpinnerFragment inside a plain AppCompatActivity, fed through its
 * ConfigViewModel, and DetailActivity opened with a position extra. @Before registers
 * CacheProvider under its authority and sets a fresh Prefs store. The list test saves the records
 * as JSON through the view model, signals httpState's success, and follows the button's intent
 * into DetailActivity; the other test opens DetailActivity with nothing saved.
 */
package app.config2

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.provider.CacheProvider
import app.store.Prefs
import app.store.Store
import com.google.gson.Gson
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import strings.StringDecoder

@RunWith(RobolectricTestRunner::class)
class FuelPriceTest {

    /**
     * These are two regions; for Shanghai, the detail page is expected to show the seventh field
     * as the 92 price and the sixth as the 95 price.
     */
    private val records = listOf(
        RegionRecord("Beijing", "9.10", "2026-12-15", "", "7.80", "8.40", "7.90"),
        RegionRecord("Shanghai", "9.05", "2026-12-15", "", "7.75", "8.35", "7.85"),
    )

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(CacheProvider::class.java, "neo.android.ctscroge.tjb.cache")
        // a fresh store per test, as a fresh start of the app has
        Prefs.setStore(Store(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    /**
     * Runs the posted main-thread work, so LiveData updates and view changes are in place before
     * the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The daily refresh's endpoint is hidden, so the page it would cache is handed over as refreshIfExpired does it.
    @Test
    fun spinnerListsTheCachedProvincesAndTheButtonOpensTheChosenOne() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = SpinnerFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        // Asking with the fragment as owner returns the fragment's own ConfigViewModel, the one
        // its spinner reads from.
        val viewModel = ViewModelProvider(page)[ConfigViewModel::class.java]
        viewModel.saveCachedJson(Gson().toJson(records))
        // httpState may be null, in which case nothing is signalled; the spinner is expected to be
        // filled after the success call.
        viewModel.httpState?.onSuccess()
        idle()

        val spinner = page.requireView().findViewById<Spinner>(R.id.spinner)
        assertEquals(listOf("Beijing", "Shanghai"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        // Selecting index 1 makes Shanghai the chosen region, and the started intent must carry 1
        // as its int extra.
        spinner.setSelection(1)
        idle()
        page.requireView().findViewById<View>(R.id.button).performClick()

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component?.className)
        assertEquals(1, opened.getIntExtra(StringDecoder.decode("", ""), -1))

        // DetailActivity is built from the very intent that the button started.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, opened).setup().get()
        assertEquals("Shanghai", detail.findViewById<TextView>(R.id.province_text).text.toString())
        assertEquals("7.85", detail.findViewById<TextView>(R.id.price92_text).text.toString())
        assertEquals("8.35", detail.findViewById<TextView>(R.id.price95_text).text.toString())
    }

    @Test
    fun detailWithoutCachedPricesShowsItsMessage() {
        // Position 0 is passed while this test has saved no JSON, so the page shows the
        // fuel_detail_missing toast and leaves the region text empty.
        val intent = Intent().putExtra(StringDecoder.decode("", ""), 0)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()

        assertEquals(detail.getString(R.string.fuel_detail_missing), ShadowToast.getTextOfLatestToast())
        assertEquals("", detail.findViewById<TextView>(R.id.province_text).text.toString())
    }
}
