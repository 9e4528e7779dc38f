/*
 * Checks EventBus's sticky and delayed delivery against a hand-made LifecycleOwner whose registry
 * the test moves between states. observe subscribes with STARTED as the minimum state on
 * Dispatchers.Main.immediate, passing the sticky flag through. Every post is followed by idling
 * the main looper, so delivery has run before each assertion.
 */
package app

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    private class Owner : LifecycleOwner {
        /**
         * Starting at RESUMED makes observers active from the moment they subscribe; lowering
         * currentState below STARTED pauses them.
         */
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    private fun observe(owner: Owner, name: String, sticky: Boolean, into: MutableList<String>) =
        EventBus.observeEvent(owner, name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, sticky) { value: String -> into.add(value) }

    @Test
    fun stickyObserverGetsTheEventPostedBeforeItStartedAndPlainOneDoesNot() {
        // This event is posted with no delay, before any observer exists.
        EventBus.postEvent("sticky-test", "first", 0L)
        shadowOf(Looper.getMainLooper()).idle()

        val plain = mutableListOf<String>()
        val sticky = mutableListOf<String>()
        val owner = Owner()
        observe(owner, "sticky-test", false, plain)
        observe(owner, "sticky-test", true, sticky)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String>(), plain)
        assertEquals(listOf("first"), sticky)

        // Both observers get the new post; the sticky one keeps first in front of it.
        EventBus.post("sticky-test", "second")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("second"), plain)
        assertEquals(listOf("first", "second"), sticky)
    }

    @Test
    fun delayedEventArrivesOnlyAfterItsDelayAndNotWhileTheOwnerIsStopped() {
        val received = mutableListOf<String>()
        val owner = Owner()
        observe(owner, "delay-test", false, received)
        shadowOf(Looper.getMainLooper()).idle()

        EventBus.postDelayed("delay-test", "late", 1000L)
        // 999 ms of idle leaves the 1000 ms post undelivered; one more millisecond reaches its
        // delay exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertEquals(listOf<String>(), received)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf("late"), received)

        // CREATED is below the STARTED minimum, so the post is held rather than dropped, and it
        // arrives once the owner is RESUMED again.
        owner.registry.currentState = Lifecycle.State.CREATED
        EventBus.post("delay-test", "while stopped")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("late"), received)
        owner.registry.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("late", "while stopped"), received)
    }
}
