/*
 * Runs the app's completed-start callback on Robolectric and checks what its background jobs throw
 * uncaught. A temporary default handler collects those throwables, and the finally block restores
 * the earlier handler.
 */
package strings

import ad.until
import android.content.Context
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import app.wallet.WalletManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WalletStartTest {

    // Once the start has completed, the wallet's background jobs run: the config fetches fail into their own catch,
    // and the two uploads to the plain API (user info, local cash) stop at its hidden, empty address.
    @Test
    fun theStartRunsTheWalletJobsWhoseUploadsStopAtTheHiddenAddress() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // The handler runs on the failing background threads, so the list is read and written only
        // under its own lock.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        WalletManager.started.set(false)
        try {
            AppInitializer.StartupCallback(0L, app).onComplete()
            until { synchronized(crashes) { crashes.size >= 2 } }
            for (stop in synchronized(crashes) { crashes.toList() }) {
                val frames = stop.stackTrace.map { it.className + "." + it.methodName }
                // The message must end right at "for ", with no address text after it. A null
                // message fails the test at !!.
                assertTrue(stop.message!!.endsWith("no scheme was found for "))
                // Stack traces list the innermost frame first, so a smaller index puts
                // Request.Builder.url beneath ApiCall's toFlow body.
                assertTrue(frames.indexOf("okhttp3.Request\$Builder.url") < frames.indexOf("app.http.ApiCall\$toFlow\$1.invokeSuspend"))
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
            AppInitializer.initFlow.value = false
        }
    }
}
