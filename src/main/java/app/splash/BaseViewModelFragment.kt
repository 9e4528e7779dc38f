/*
 * Base dialog fragment that shares a SplashAdManager view model with its host activity and drives
 * its splash state. Confirm and error actions record an event and then set that state to
 * LaunchKind.KindSecond or KindFifth, so whatever observes it can react. Two other actions record
 * an event prefixed by getLogTag and open WebActivity2 with a string resource.
 */
package app.splash

import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.EventTracker
import app.config.BaseBindingDialogFragment
import app.launch.LaunchKind
import app.launch.SplashAdManager
import app.webview2.WebActivity2
import neo.android.ctscroge.tjb.R
import strings.Strings

abstract class BaseViewModelFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    /**
     * Obtained with activityViewModels, so all fragments of the same activity share this one state
     * holder.
     */
    private val viewModel: SplashAdManager by activityViewModels()

    open fun getLogTag(): String {
        return Strings.StringDecoder.decode("", "")
    }

    override fun getLayoutHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutWidth(): Int {
        // The dp_240 dimension is in pixels, and toInt truncates any fraction.
        return resources.getDimension(R.dimen.dp_240).toInt()
    }

    open fun onConfirm() {
        val event = Strings.StringDecoder.decode("", "")
        EventTracker.instance.trackEvent(event)

        // 触发状态流转
        viewModel.getSplashState().value = LaunchKind.KindSecond
    }

    open fun showErrorState() {
        val event = Strings.StringDecoder.decode("", "")
        EventTracker.instance.trackEvent(event)
        viewModel.getSplashState().value = LaunchKind.KindFifth
    }

    fun showFirstDialog() {
        val prefix = getLogTag()
        val event = Strings.StringDecoder.decode("", "")
        // Subclasses override getLogTag to prefix the event name.
        EventTracker.instance.trackEvent(prefix + event)
        // requireContext throws if the fragment is not attached to a context.
        val current = requireContext()
        WebActivity2.start(current, getString(R.string.AaAaaa5a750))
    }

    fun showSecondDialog() {
        val prefix = getLogTag()
        val event = Strings.StringDecoder.decode("", "")
        EventTracker.instance.trackEvent(prefix + event)
        val current = requireContext()
        WebActivity2.start(current, getString(R.string.Agggg2A858g))
    }
}
