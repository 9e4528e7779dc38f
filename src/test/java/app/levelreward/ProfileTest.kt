/*
 * Two Robolectric tests of ProfileFragment inside FragmentHostActivity. Both start it through
 * FragmentHostActivity.start from a bare activity, then build the recorded intent into a real
 * host. The first pushes values into UserManager.userInfoFlow and WalletManager.rateFlow and reads
 * the rendered texts, then clicks log-out. The second clicks the notification button and checks
 * that the intent it sent resolves to no activity. setUp gives the app context and a Prefs store
 * before any screen is built.
 */
package app.levelreward

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.app.proto.GetUinfo
import androidx.fragment.app.FragmentActivity
import JallaRo.UserManager
import app.reward.task.TaskManager
import app.wallet.WalletManager
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import com.app.mobile.ui.core.FragmentHostActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // The "me" tab as FragmentHostActivity hosts it: the signed-in user's name, the balance as the coins grow, and the
    // log-out link that opens the level-reward dialog.
    @Test
    fun theProfileShowsTheUserAndBalance() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.start(host, ProfileFragment::class.java, ProfileFragment::class.java.name)
        // The intent popped from the shadow carries the extras start wrote, so the built host gets
        // the same fragment class.
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Runs the host's posted fragment commit before views are looked up.
        ShadowLooper.idleMainLooper()

        // The values are pushed after the page is up; the one-second step below lets the
        // fragment's collectors render them.
        UserManager.userInfoFlow.value = GetUinfo.GetUserInfoResp.newBuilder().setNickname("Lee").build()
        WalletManager.rateFlow.value = 500
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals("Lee", page.findViewById<TextView>(R.id.nicknameView).text.toString())
        // The expected text is the quotient of 500 and TaskManager.taskStore.ratio turned to a
        // string, so whatever ratio the task store holds, the screen must show that same quotient.
        assertEquals((500 / TaskManager.taskStore.ratio).toString(), page.findViewById<TextView>(R.id.balanceView).text.toString())

        page.findViewById<View>(R.id.logoutButton).performClick()
        ShadowLooper.idleMainLooper()
        // The dialog sits in the profile fragment's child manager, so the fragment is fetched from
        // the container first.
        val profile = page.supportFragmentManager.findFragmentById(R.id.fragment_container) as ProfileFragment
        assertTrue(profile.childFragmentManager.fragments.single() is LevelRewardDialog)
    }

    // Its notification-settings button asks for the app's own action under a hidden suffix, which no screen declares:
    // the phone finds none for it, so it stops there, in the code's own path.
    @Test
    fun theNotificationButtonStopsAtItsHiddenAction() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.start(host, ProfileFragment::class.java, ProfileFragment::class.java.name)
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        page.findViewById<View>(R.id.notificationButton).performClick()
        // Under Robolectric the click only records the intent. resolveActivity returns null when
        // no declared activity matches it.
        assertNull(context.packageManager.resolveActivity(shadowOf(page).nextStartedActivity, 0))
    }
}
