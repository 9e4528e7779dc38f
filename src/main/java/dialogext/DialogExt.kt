/*
 * Lets any ListenerBindingDialog show itself through FragmentDialogs, passing the one fragment
 * manager for both manager arguments.
 */
package dialogext

import adui.FragmentDialogs
import androidx.fragment.app.FragmentManager
import app.reward.dialog.ListenerBindingDialog

fun ListenerBindingDialog<*>.showDialog(fragmentManager: FragmentManager) =
    FragmentDialogs.showDialog(fragmentManager, fragmentManager, this)
