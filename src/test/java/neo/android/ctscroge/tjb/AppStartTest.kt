package neo.android.ctscroge.tjb

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartsWithTheLinkedResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("neo.android.ctscroge.tjb", app.packageName)
        assertEquals(app.getString(R.string.app_name), app.applicationInfo.loadLabel(app.packageManager).toString())
    }
}
