/*
 * Checks WidgetProvider: buildViews for widget id 1 yields RemoteViews from widget_layout, and
 * creating a widget through the shadow AppWidgetManager runs onUpdate, whose applied views throw
 * RemoteViews.ActionException.
 */
package app.wallet

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import com.app.mobile.ui.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetProviderTest {
    // The widget's views come from widget_layout; the update then applies the setter that buildViews names by a
    // hidden string, so the home screen stops there, in the code's own path.
    @Test
    fun widgetUpdateBuildsItsViewsAndStopsAtTheHiddenSetter() {
        val app = RuntimeEnvironment.getApplication()
        // buildViews can be called directly, without a widget host.
        assertEquals(R.layout.widget_layout, WidgetProvider.buildViews(1, app).layoutId)

        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val failure = assertThrows(RemoteViews.ActionException::class.java) {
            // createWidgets makes one widget id, calls the provider's onUpdate and applies the
            // views it sets, which is where the setter fails.
            manager.createWidgets(WidgetProvider::class.java, R.layout.widget_layout, 1)
        }
        // The message names the setter's single int parameter.
        assertTrue(failure.message!!.contains("method: (int)"))
        assertTrue(failure.stackTrace.any { it.className == WidgetProvider::class.java.name && it.methodName == "onUpdate" })
    }
}
