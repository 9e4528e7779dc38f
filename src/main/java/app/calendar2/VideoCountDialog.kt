/*
 * Shows a prompt that reports how many daily trial uses remain and offers confirm, close and skip
 * buttons. initViews loads an animation and asks TrialQuotaManager for the remaining count. It
 * either renders the count with highlighted parts through showVideoCount or hides the count text.
 * It then wires the buttons and starts an endless pulse on pulseView. Every button logs a dismiss
 * event through EventTracker and dismisses the dialog, but only the confirm button then runs
 * confirmAction.
 */
package app.calendar2

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.analytics.EventTracker
import app.config.BaseBindingDialogFragment
import app.context.setInvisible
import app.databinding.VideoCountDialogBinding
import app.calendar2.TrialQuotaManager
import strings.StringDecoder
import com.app.mobile.ui.core.R

class VideoCountDialog : BaseBindingDialogFragment<VideoCountDialogBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = VideoCountDialog()
    }

    /**
     * Run by the confirm button after the dialog is dismissed. The default is a no-op, so unless a
     * caller replaces it, confirm only closes the dialog like the other buttons.
     */
    var confirmAction: () -> Unit = {}
    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = VideoCountDialogBinding.inflate(inflater, container, false)

    override fun dialogTag() = StringDecoder.decode("", "")

    override fun initViews() {

        binding.animationView.apply {
            setAnimation(StringDecoder.decode("", ""))
            setImageAssetsFolder(StringDecoder.decode("", ""))
        }

        val videoCount = TrialQuotaManager.getDailyCountLeft()
        // A count of zero or below hides the count text instead of showing a zero.
        if (videoCount > 0) {
            showVideoCount(videoCnt = videoCount, context = requireContext())
        } else {
            binding.countText.setInvisible()
        }
        binding.closeButton.setOnClickListener {
            EventTracker.trackDismiss(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            EventTracker.trackDismiss(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            // dismiss runs before confirmAction, so the action executes while the dialog is
            // already closing.
            dismiss()
            confirmAction()

        }
        binding.skipButton.setOnClickListener {
            EventTracker.trackDismiss(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            dismiss()
        }
        startPulseAnimation()
    }

    fun startPulseAnimation() {
        // Scales pulseView from 1 to 0.8 and back over 600 ms, then restarts indefinitely. With
        // the default interpolator, the midpoint at 300 ms gives a scale of exactly 0.8.
        ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.pulseView.scaleX = scale
                binding.pulseView.scaleY = scale
            }
            start()
        }
    }

    /**
     * Formats the count into a template and colors two pieces with the primary color: the first
     * occurrence of the number and the first occurrence of a fixed phrase. For videoCnt = 3, the
     * span covers the first "3" in the formatted text, so an earlier digit in the template would
     * take the color instead. Both pieces must be present, because indexOf returns -1 for a
     * missing one and setSpan throws on a negative start.
     */
    fun showVideoCount(videoCnt: Int, context: Context) {
        val fullText = String.format(StringDecoder.decode("", ""), videoCnt.toString())
        val numberText = "$videoCnt"
        val allVideosText = StringDecoder.decode("", "")
        val primaryColor =
            ResourcesCompat.getColor(context.resources, R.color.Ann2270Annn, context.theme)
        // Two separate span objects are needed because one span instance attaches only once per
        // Spannable, and setting it again would move it.
        val numberSpan = ForegroundColorSpan(primaryColor)
        val allVideosSpan = ForegroundColorSpan(primaryColor)
        val spannableString = SpannableString(fullText)
        val numberStart = fullText.indexOf(numberText)
        val allVideosStart = fullText.indexOf(allVideosText)
        // The INCLUSIVE_INCLUSIVE flag only matters if text is later inserted at a span edge. Here
        // the string is assigned once and not edited.
        spannableString.setSpan(
            numberSpan,
            numberStart,
            numberStart + numberText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            allVideosSpan,
            allVideosStart,
            allVideosStart + allVideosText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.countText.text = spannableString
    }
}
