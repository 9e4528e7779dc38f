/*
 * Shows a progress dialog whose bar loops while the fragment is resumed, and lets the user dismiss
 * it after the first full pass even if it was built non-cancelable. onResume starts
 * ProgressTickHandler on the main looper, and each tick queues the next one 30 ms later. onPause
 * drops the queued tick, so the chain stops. initDialog applies the constructor flag first, and
 * the handler overrides it later.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config.BaseBindingDialogFragment
import app.databinding.ClearProgressBinding
import strings.StringDecoder

class ClearProgressDialog(private val cancelable: Boolean = false) : BaseBindingDialogFragment<ClearProgressBinding>() {

    /**
     * Lazy, so the handler is built on first resume. It is an inner class because it writes to
     * binding and to the dialog's cancel flags.
     */
    private val handler = lazy { ProgressTickHandler() }

    override fun getDialogTag(): String = StringDecoder.decode("", "")
    /**
     * No dimming, unlike the 0.9f used by the other two dialogs.
     */
    override fun getDimAmount() = 0.0f
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun isFullscreen() = false

    override fun initDialog() {
        setCanceledOnTouch(false)
        setCancelable(cancelable)
    }

    /**
     * Ignores the supplied inflater and fetches one from the context's system services instead.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ClearProgressBinding =
        ClearProgressBinding.inflate(requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater, container, false)

    override fun onPause() {
        super.onPause()
        // Dropping the queued tick here keeps the next onResume from starting a second chain
        // alongside a pending one.
        handler.value.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        handler.value.sendEmptyMessage(1)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing this instance first detaches any copy already added before showing again.
            // Any exception from either step is swallowed, so the call then does nothing.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // do nothing
        }
    }

    inner class ProgressTickHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // From 0, a hundred ticks 30 ms apart reach 100 in about 3 s. The next tick resets the
            // bar and makes the dialog cancelable, whatever the constructor said.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress++
            } else {
                binding.progressBar.progress = 0
                this@ClearProgressDialog.setCanceledOnTouch(true)
                this@ClearProgressDialog.setCancelable(true)
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
