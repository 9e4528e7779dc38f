/*
 * Its one shared instance holds a settable flag flow that starts false.
 */
package state

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether an ad is on show. */
class AdState private constructor() {
    val showingFlow = MutableStateFlow(false)

    companion object {
        val instance = AdState()
    }
}
