/*
 * Gives each kind of system event its own onMessage overload with an empty body. A subclass
 * overrides only the events it acts on, and the rest are ignored. Kotlin chooses the overload from
 * the argument's static type at the call site.
 */
package CyteBex

import app.foreground.ConnectedFlag
import app.foreground.DataHolderA
import app.foreground.DataHolderB
import app.foreground.PresentFlag
import app.foreground.ReservedA
import app.foreground.ReservedC
import app.foreground.ReservedD
import app.foreground.ReservedE
import app.foreground.WifiFlag

/**
 * Receives the system events that [SystemEventReceiver] hands on, one overload per event.
 */
open class ConnectionBase {
    /**
     * Each overload does nothing here, so an event is dropped unless a subclass overrides the
     * matching overload.
     */
    open fun onMessage(message: ReservedA) {}
    open fun onMessage(message: ConnectedFlag) {}
    open fun onMessage(message: ReservedC) {}
    open fun onMessage(message: ReservedD) {}
    open fun onMessage(message: DataHolderA) {}
    open fun onMessage(message: DataHolderB) {}
    open fun onMessage(message: ReservedE) {}
    open fun onMessage(message: PresentFlag) {}
    open fun onMessage(message: WifiFlag) {}
}
