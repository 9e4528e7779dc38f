/*
 * Provides a dialog base that shares the activity-scoped SplashAdManager and reports the user's
 * choice to it. onConfirm and showErrorState each log an event, then write a LaunchKind into the
 * manager's splash state: KindSecond for confirm, KindThird for error. The two show methods open
 * WebActivity2 with a string taken from resources.
 */
package app.splash

import app.config.BaseBindingDialogFragment
import app.analytics.EventTracker
import app.launch.LaunchKind
import app.launch.SplashAdManager
import app.webview2.WebActivity2
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import strings.StringDecoder
import neo.android.ctscroge.tjb.R

abstract class ViewModelFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    /**
     * The store, extras and factory all come from the host activity, so the activity and each
     * subclass see the same SplashAdManager; the first access must happen after the fragment is
     * attached, or requireActivity throws.
     */
    val viewModelLazy = createViewModelLazy(
        SplashAdManager::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun getScreenName(): String = StringDecoder.decode("", "")

    val viewModel: SplashAdManager by viewModelLazy

    open fun onConfirm() {
        EventTracker.trackEvent(StringDecoder.decode("", ""))
        // The splash state is written after the event is tracked, so the event is logged before
        // the state changes.
        viewModel.getSplashState().value = LaunchKind.KindSecond
    }

    open fun showErrorState() {
        EventTracker.trackEvent(StringDecoder.decode("", ""))
        viewModel.getSplashState().value = LaunchKind.KindThird
    }

    fun showFirstDialog() {
        WebActivity2.start(requireContext(), getString(R.string.AaAaaa5a750))
    }

    fun showSecondDialog() {
        WebActivity2.start(requireContext(), getString(R.string.Agggg2A858g))
    }
}
