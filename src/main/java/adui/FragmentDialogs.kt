package adui

import androidx.fragment.app.FragmentManager
import app.reward.dialog.ListenerBindingDialog
import strings.StringDecoder

object FragmentDialogs {
    
    fun showDialog(
        rootFragmentManager: FragmentManager,
        parentFragmentManager: FragmentManager,
        dialog: ListenerBindingDialog
    ) {
        dialog.show(parentFragmentManager, StringDecoder.decode("", ""))
    }
}
