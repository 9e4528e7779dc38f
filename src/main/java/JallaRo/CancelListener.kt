/*
 * Single callback that CancelDialogFragment invokes when its cancel button is tapped.
 */
package JallaRo

interface CancelListener {
    fun onCancelRequested()
}
