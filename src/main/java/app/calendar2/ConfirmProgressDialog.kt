/*
 * Shows a dialog whose progress bar and label animate together toward a stored amount out of
 * 10000, with a text showing how much is left. The amount is read once from Prefs when the dialog
 * is built. setupViews wires the buttons, fills the text and starts the animation. Confirming
 * reports an event, runs the caller-supplied onConfirm callback and then closes the dialog.
 */
package app.calendar2

import databinding.ConfirmProgressBinding
import app.context.AppUtils
import app.store.Prefs
import app.analytics.EventTracker
import app.config.BaseBindingDialogFragment
import strings.StringDecoder
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ConfirmProgressDialog : BaseBindingDialogFragment<ConfirmProgressBinding>() {

    /**
     * Starts at 50 and is replaced in setupViews by 70% of the screen width, so it acts as the
     * label's travel distance at full progress.
     */
    private var maxPercent = 50f
    private val limit: Long = Prefs.instance().getLong(StringDecoder.decode("", ""), 7990L)
    /**
     * With the default limit of 7990 this is 2010.
     */
    private val remaining: Long = 10000L - limit
    var onConfirm: () -> Unit = {}

    override fun getDialogTag() = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmProgressBinding {
        return ConfirmProgressBinding.inflate(inflater, container, false)
    }


    override fun setupViews() {
        context?.let { maxPercent = AppUtils.getScreenWidth(it).toFloat() * 0.7f }
        
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
        
        binding.percentText.text = String.format(StringDecoder.decode("", ""),
            TrialQuotaManager.formatDate(remaining))
        
        startProgressAnimation()
    }
    
    fun startProgressAnimation() {
        val target = limit
        if (target == 0L) return
        
        // Integer division gives whole hundredths, e.g. 7990 / 100 = 79, which is the bar's end
        // value.
        val step = (target / 100).toInt()
        val progressAnim = ValueAnimator.ofInt(0, step)
        progressAnim.duration = 800L
        progressAnim.addUpdateListener { updateProgress(it) }
        
        // Moves the label along with the progress bar
        val textAnim = ObjectAnimator.ofFloat(binding.percentText, StringDecoder.decode("", ""), 0f, 1f * maxPercent * step * 0.01f)
        textAnim.duration = 800L
        textAnim.addUpdateListener { onIdleUpdate(it) }
        
        // Both animations last 800 ms and start together, so the bar and the text finish at the
        // same moment.
        val animSet = AnimatorSet()
        animSet.playTogether(progressAnim, textAnim)
        animSet.start()
    }
    
    private fun updateProgress(valueAnim: ValueAnimator) {
        val value = valueAnim.animatedValue as Int
        binding.progressBar.setProgress(value)
    }

    private fun onIdleUpdate(valueAnim: ValueAnimator) {
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        EventTracker.trackEvent(StringDecoder.decode("", ""))
        // The callback runs before dismiss, while the dialog is still shown.
        onConfirm.invoke()
        dismiss()
    }
    
    companion object {
        @JvmStatic
        fun create(): ConfirmProgressDialog = ConfirmProgressDialog()
    }
}
