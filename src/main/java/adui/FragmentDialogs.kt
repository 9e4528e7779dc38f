/*
 * Routes every dialog display to the two-manager showDialog overload, which shows the dialog on
 * the parent manager under a decoded tag. The seven-argument showDialog and show overloads and the
 * extension function all delegate to it, passing on only the managers and the dialog.
 */
package adui

import androidx.fragment.app.FragmentManager
import app.reward.dialog.ListenerBindingDialog
import strings.StringDecoder

object FragmentDialogs {
    
    fun showDialog(
        rootFragmentManager: FragmentManager,
        parentFragmentManager: FragmentManager,
        dialog: ListenerBindingDialog<*>
    ) {
        dialog.show(parentFragmentManager, StringDecoder.decode("", ""))
    }

    fun showDialog(
        tagData: String,
        tagKey: String,
        rootFragmentManager: FragmentManager,
        logData: String,
        logKey: String,
        dialog: ListenerBindingDialog<*>,
        parentFragmentManager: FragmentManager
    ) = showDialog(rootFragmentManager, parentFragmentManager, dialog)

    fun show(
        tagData: String,
        tagKey: String,
        rootFragmentManager: FragmentManager,
        logData: String,
        logKey: String,
        dialog: ListenerBindingDialog<*>,
        parentFragmentManager: FragmentManager
    ) = showDialog(rootFragmentManager, parentFragmentManager, dialog)
}

/**
 * Extension form for callers that hold a single manager, which is passed as both the root and the
 * parent manager.
 */
fun ListenerBindingDialog<*>.showDialog(fragmentManager: FragmentManager) =
    FragmentDialogs.showDialog(fragmentManager, fragmentManager, this)
