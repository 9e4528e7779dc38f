/*
 * Checks how the app starts. The first test asserts the test application's package and label and
 * that the manifest names app.core.App as its Application. The second asserts that
 * AppInitializer.init stops while it reads the process name.
 */
package neo.android.ctscroge.tjb

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import strings.AppInitializer
import java.io.File
import java.io.FileNotFoundException
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartsWithTheLinkedResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("neo.android.ctscroge.tjb", app.packageName)
        assertEquals(app.getString(R.string.app_name), app.applicationInfo.loadLabel(app.packageManager).toString())
        // The manifest is parsed as plain XML from the source tree, through a path relative to the
        // tests' working directory, to read the android:name of the application element.
        val manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(File("src/main/AndroidManifest.xml"))
        assertEquals("app.core.App", (manifest.getElementsByTagName("application").item(0) as Element).getAttribute("android:name"))
    }

    // App.onCreate hands on to AppInitializer.init, whose main-process check reads the process file under a hidden name.
    @Test
    fun appInitStopsAtTheHiddenProcessFileName() {
        val stop = assertThrows(FileNotFoundException::class.java) { AppInitializer().init(RuntimeEnvironment.getApplication()) }
        // The FileNotFoundException must pass through AppUtils.getProcessName, which places the
        // stop at the main-process check.
        assertTrue(stop.stackTrace.any { it.className == "app.context.AppUtils" && it.methodName == "getProcessName" })
    }
}
