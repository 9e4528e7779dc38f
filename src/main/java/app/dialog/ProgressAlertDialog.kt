/*
 * Shows a full-screen dialog inflated as ScoreItem that plays an alert sound during setup and
 * animates a progress bar. The constructor flag sets whether it starts cancelable, and touches
 * outside it are off at first. onResume starts a main-thread ProgressHandler loop and onPause
 * removes its pending messages, so the bar moves only while the dialog is resumed. Each full sweep
 * resets the bar and makes the dialog cancelable.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import databinding.ScoreItem
import media.RawPlayer
import strings.Strings

class ProgressAlertDialog(
    val cancelable: Boolean = false
) : BaseBindingDialogFragment<ScoreItem>() {

    /**
     * Created on first use in onResume and tied to the main looper, so handleMessage updates the
     * bar on the UI thread.
     */
    val progressHandler by lazy { ProgressHandler() }

    override fun setupDialog() {
        setCanceledOnTouch(false)
        // False by default; handleMessage later sets it to true whatever was passed here.
        setCancelable(this@ProgressAlertDialog.cancelable)
        RawPlayer.instance.playRaw(R.raw.alert_sound)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ScoreItem {
        val layoutInflate = requireContext().getSystemService(Strings.decrypt("", "")) as LayoutInflater
        // Passing false for attach returns the root unattached to container.
        return ScoreItem.inflate(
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
        // Removing the pending what-1 message breaks the self-rescheduling chain, so no tick runs
        // while paused.
        progressHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the chain from the bar's current value, since nothing resets progress here.
        progressHandler.sendEmptyMessage(1)
    }

    // Drops any earlier instance from the manager before showing again.
    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from the transaction or from super.show is caught and dropped, and the
        // call then returns without showing.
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
            // Starting from 0, 100 ticks of 30 ms bring the bar to 100 in about 3 s; the 101st
            // tick resets it to 0 and enables cancelling.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress += 1
            } else {
                binding.progressBar.progress = 0
                setCanceledOnTouch(true)
                setCancelable(true)
            }
            // Sent again on every tick with the same what value, so the loop runs until onPause
            // removes it.
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
