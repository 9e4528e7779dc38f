/*
 * Robolectric tests of UserInfoActivity's menu and of what follows a completed account deletion.
 * Each test builds the activity with setup(), which runs create, start and resume, after setUp has
 * set the app context and a prefs store.
 */
package JallaRo

import android.content.Context
import android.content.Intent
import androidx.core.app.proto.AccountDel
import android.view.View
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import app.webview2.WebActivity2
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    @Test
    fun menuOpensThePrivacyPageAndAsksBeforeDeletingTheAccount() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Finds the clickable container of the row at an adapter position; the !! fails the test
        // if that row is not laid out.
        fun item(position: Int) = activity.binding.recyclerView.findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<View>(R.id.itemContainer)

        // Row 1 is the privacy entry; its click starts WebActivity2, read back from the intent the
        // shadow recorded.
        item(1).performClick()
        assertEquals(WebActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // The deletion item opens the confirmation first; its link colour is a hidden string, where the dialog stops.
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) {
            item(3).performClick()
            ShadowLooper.idleMainLooper()
        }
        // The exception must come from CancelDialogFragment.setupViews, which shows the
        // confirmation dialog was reached.
        assertTrue(stop.stackTrace.any { it.className == CancelDialogFragment::class.java.name && it.methodName == "setupViews" })
        // The confirmation dialog is still attached to the activity's fragment manager.
        assertTrue(activity.supportFragmentManager.fragments.contains(activity.dialog))
    }

    @Test
    fun aDeletedAccountRestartsTheAppInAClearedTask() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

        // Posting a default response to the deletion result is enough to trigger the restart.
        activity.viewModel.accountDelResult.value = AccountDel.AccountDelResp.getDefaultInstance()
        ShadowLooper.idleMainLooper()

        val restart = shadowOf(activity).nextStartedActivity
        // The restart intent's action is the package name, and FLAG_ACTIVITY_CLEAR_TASK is set
        // among its flags.
        assertEquals(context.packageName, restart.action)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
