/*
 * Aliases AppContextHolder and exposes a view's layout changes as a Flow.
 */
package app.context

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

typealias AppContext = AppContextHolder

fun View.layoutFlow(): Flow<View> = callbackFlow {
    val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> trySend(view) }
    addOnLayoutChangeListener(listener)
    // The listener is attached per collector and removed once that collection ends.
    awaitClose { removeOnLayoutChangeListener(listener) }
}
