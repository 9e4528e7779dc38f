/*
 * Shows a full-screen, undimmed dialog with a progress bar that fills and restarts in a loop, and
 * plays a raw sound when the view is set up. A main-thread handler drives the loop with message
 * code 1. onResume starts it, each message schedules the next, and onPause removes pending
 * messages so the bar stops while paused. The dialog begins with the constructor's cancel setting
 * and becomes cancelable by both back press and outside touch after the bar first fills.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.config.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import databinding.ProgressDialogBinding
import media.RawPlayer
import strings.StringDecoder

class ProgressDialog2(
    private val cancelable: Boolean = false
) : BaseBindingDialogFragment<ProgressDialogBinding>() {

    /**
     * Lazily created on the main looper, so handleMessage always runs on the UI thread and may
     * touch the binding.
     */
    private val handler by lazy { ProgressHandler() }

    override fun getDialogTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun setupView() {
        setCanceledOnTouch(false)
        setCancelable(cancelable)
        // Runs every time setupView is called, so the sound replays if the view is rebuilt.
        RawPlayer.play(R.raw.progress_sound)
    }

    // Advances the bar every 30 ms; once it is full it starts over and the dialog becomes cancelable.
    private inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // One step per 30 ms takes the bar from 0 to 100 in 100 steps, about 3000 ms, and one
            // more message resets it to 0.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress += 1
            } else {
                binding.progressBar.progress = 0
                setCanceledOnTouch(true)
                setCancelable(true)
            }
            // Rescheduling inside the handler keeps the loop going. The same code 1 lets onPause
            // cancel it.
            sendEmptyMessageDelayed(1, 30)
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the loop on each resume. Because onPause cleared pending messages, only one
        // chain of messages runs at a time.
        handler.sendEmptyMessage(1)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding {
        return ProgressDialogBinding.inflate(requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater, container, false)
    }
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().run {
                remove(this@ProgressDialog2)
                commit()
            }
            super.show(manager, tag)
        } catch (ignored: Exception) {

        }
    }
}
