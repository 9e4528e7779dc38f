/*
 * Shows a full-screen dialog inflated as ProgressDialogBinding with an animated progress bar and
 * no sound. It starts with outside touches off and with cancelability taken from the constructor
 * flag. onResume posts the first message to a main-looper ProgressHandler, which reschedules
 * itself every 30 ms, and onPause removes the pending message. When the bar passes full it wraps
 * to 0 and the dialog becomes cancelable.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config.BaseBindingDialogFragment
import databinding.ProgressDialogBinding
import strings.Strings

class ProgressDialog(
    val cancelable: Boolean = false
) : BaseBindingDialogFragment<ProgressDialogBinding>() {

    /**
     * Lazily built on the first onResume; the main looper lets it change the bar's view safely
     * from handleMessage.
     */
    val progressHandler by lazy { ProgressHandler() }

    override fun setupDialog() {
        setCanceledOnTouch(false)
        // Defaults to false, but the first wrap of the bar turns cancelling on regardless.
        setCancelable(this@ProgressDialog.cancelable)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProgressDialogBinding {
        val layoutInflate = requireContext().getSystemService(Strings.decrypt("", "")) as LayoutInflater
        // The false attach flag keeps the inflated root out of container.
        return ProgressDialogBinding.inflate(
            layoutInflate,
            container,
            false
        )
    }

    override fun getDimAmount() = 0.9f
    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogTag() = Strings.decrypt("", "")
    override fun shouldDismissOnBack() = false

    override fun onPause() {
        super.onPause()
        // Without this the 30 ms chain would keep ticking while the dialog is paused.
        progressHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // Restarts ticking, and the bar keeps its current value across a pause.
        progressHandler.sendEmptyMessage(1)
    }

    // Drops any earlier instance from the manager before showing again.
    override fun show(manager: FragmentManager, tag: String?) {
        // Exceptions from remove, commit or super.show are swallowed, so the dialog then simply
        // does not appear.
        try {
            val trans = manager.beginTransaction()
            trans.remove(this).commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }

    // Advances the bar every 30 ms; once full it restarts and the dialog becomes dismissible.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // From 0, the bar reaches 100 after 100 ticks (about 3 s), and the next tick sets it
            // back to 0 and enables cancelling.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress += 1
            } else {
                binding.progressBar.progress = 0
                setCanceledOnTouch(true)
                setCancelable(true)
            }
            // Each tick queues the next one, so only removeMessages in onPause ends the loop.
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
