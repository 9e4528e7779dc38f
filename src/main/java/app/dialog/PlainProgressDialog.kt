package app.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config.BaseBindingDialogFragment
import app.databinding.PlainProgressBinding
import strings.StringDecoder

class PlainProgressDialog(private val cancelable: Boolean = false) :
    BaseBindingDialogFragment<PlainProgressBinding>() {

    private val binding get() = getBinding()
    private val handler = lazy { ProgressTickHandler() }

    override val width = ViewGroup.LayoutParams.MATCH_PARENT
    override val height = ViewGroup.LayoutParams.MATCH_PARENT
    override val dialogTag: String get() = StringDecoder.decode("", "")
    override val dimAmount = 0.9f
    override val isFullScreen = false

    override fun initDialog() {
        setCanceledOnTouch(false)
        setCancelable(cancelable)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PlainProgressBinding.inflate(requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater, container, false)

    override fun onPause() {
        super.onPause()
        handler.value.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        handler.value.sendEmptyMessage(1)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            //ignore
        }
    }

    inner class ProgressTickHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress++
            } else {
                binding.progressBar.progress = 0
                setCanceledOnTouch(true)
                setCancelable(true)
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
