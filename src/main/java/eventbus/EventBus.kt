/*
 * Holds two shared flows per event name, each made on first use: a plain one and a sticky one that
 * replays its newest value. A post fetches both flows of its name and emits to both from a
 * main-thread coroutine, after any delay. An observer collects one of them, chosen by its greedy
 * flag, while its lifecycle is at least minState. It runs the handler for each value in a fresh
 * coroutine on its dispatcher.
 */
package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * App-wide event bus: one flow per event name. An event goes to the observers of its name; a sticky
 * observer also gets the last event posted before it started observing. A delay holds the event back.
 * It is also its own locator: `get(EventBus::class.java)` and the like hand back the one bus.
 */
object EventBus {

    /**
     * SupervisorJob keeps one failed post from cancelling the scope and every later post. The
     * immediate main dispatcher starts emitting at once when a post already runs on the main
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Both maps are touched only in flowOf, under the object's lock, so threads that first use a
     * name at the same time share one flow.
     */
    private val flows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyFlows = HashMap<String, MutableSharedFlow<Any>>()

    val instance: EventBus @JvmName("instance") get() = this
    val DefaultInstance: EventBus @JvmName("defaultInstanceValue") get() = this
    val defaultInstance: EventBus @JvmName("defaultInstance") get() = this
    fun getInstance(): EventBus = this

    /**
     * Class.cast works only for EventBus or its supertypes; any other class throws
     * ClassCastException.
     */
    fun <T> get(clazz: Class<T>): T = clazz.cast(this)
    fun <T> getService(type: Class<T>): T = get(type)
    fun <T> resolve(type: Class<T>): T = get(type)
    fun <T> obtain(type: Class<T>): T = get(type)
    fun <T> getViewModel(type: Class<T>): T = get(type)

    private fun flowOf(name: String, sticky: Boolean): MutableSharedFlow<Any> = synchronized(this) {
        // The unbounded buffer means emit never suspends on a slow collector. replay = 1 keeps
        // only the newest value, so after posts A then B a new sticky observer gets B alone.
        if (sticky) stickyFlows.getOrPut(name) { MutableSharedFlow(replay = 1, extraBufferCapacity = Int.MAX_VALUE) }
        else flows.getOrPut(name) { MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE) }
    }

    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        eventClass: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        greedy: Boolean,
        onReceived: (T) -> Unit
    ): Job = owner.lifecycleScope.launch {
        // The block is held back while the owner is below minState and cancelled when the owner is
        // destroyed, which ends the collection and the returned Job.
        owner.lifecycle.whenStateAtLeast(minState) {
            flowOf(eventClass, greedy).collect { value ->
                launch(dispatcher) {
                    // The cast is unchecked, so observers and posters of one name must agree on
                    // its value type.
                    @Suppress("UNCHECKED_CAST")
                    onReceived(value as T)
                }
            }
        }
    }

    fun <T : Any> observe(owner: LifecycleOwner, eventClass: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, greedy: Boolean, onReceived: (T) -> Unit) =
        observeEvent(owner, eventClass, minState, dispatcher, greedy, onReceived)
    fun <T : Any> subscribe(owner: LifecycleOwner, eventClass: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, greedy: Boolean, onReceived: (T) -> Unit) =
        observeEvent(owner, eventClass, minState, dispatcher, greedy, onReceived)
    fun <T : Any> register(owner: LifecycleOwner, eventClass: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, greedy: Boolean, onReceived: (T) -> Unit) =
        observeEvent(owner, eventClass, minState, dispatcher, greedy, onReceived)
    fun <T : Any> launchCollect(owner: LifecycleOwner, eventClass: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, greedy: Boolean, onReceived: (T) -> Unit) =
        observeEvent(owner, eventClass, minState, dispatcher, greedy, onReceived)
    fun <T : Any> collectWithTag(owner: LifecycleOwner, eventClass: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, greedy: Boolean, onReceived: (T) -> Unit) =
        observeEvent(owner, eventClass, minState, dispatcher, greedy, onReceived)

    fun postEvent(eventClass: String, value: Any, delayMillis: Long = 0L) {
        val targets = listOf(flowOf(eventClass, false), flowOf(eventClass, true))
        scope.launch {
            // A zero or negative delay emits at once; 500 emits half a second later.
            if (delayMillis > 0) delay(delayMillis)
            targets.forEach { it.emit(value) }
        }
    }

    /**
     * Each alias below, postSticky included, goes through postEvent and so reaches plain and
     * sticky observers alike.
     */
    fun post(eventClass: String, value: Any, delayMillis: Long = 0L) = postEvent(eventClass, value, delayMillis)
    fun postDelayed(eventClass: String, value: Any, delayMillis: Long) = postEvent(eventClass, value, delayMillis)
    fun postSticky(eventClass: String, value: Any, delayMillis: Long) = postEvent(eventClass, value, delayMillis)
    fun emit(eventClass: String, value: Any, delayMillis: Long) = postEvent(eventClass, value, delayMillis)
    fun schedule(eventClass: String, value: Any, delayMillis: Long) = postEvent(eventClass, value, delayMillis)
    fun trackRecord(eventClass: String, value: Any, delayMillis: Long) = postEvent(eventClass, value, delayMillis)
    fun log(eventClass: String, value: Any, delayMillis: Long) = postEvent(eventClass, value, delayMillis)

    /** The inlined helper form: `post("", "", name, bus, name, value, delay)`. */
    fun post(prefix: String, suffix: String, key: String, bus: EventBus, eventClass: String, value: Any, delayMillis: Long) =
        bus.postEvent(eventClass, value, delayMillis)
}

/** Top-level form of [EventBus.post] with the helper's arguments. */
fun postEvent(prefix: String, suffix: String, key: String, bus: EventBus, eventClass: String, value: Any, delayMillis: Long) =
    bus.postEvent(eventClass, value, delayMillis)
