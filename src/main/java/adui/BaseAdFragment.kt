/*
 * Shows a dialog, pauses, then loads ad slot 1020 through AdSlotManager, using callable inner
 * classes tied to the fragment's lifecycle. One path uses the activity's fragment manager and
 * shows the loaded ad itself once the fragment is resumed. Another uses the child fragment
 * manager, loads only for three channels and leaves the result to AdLoadListener3. A third shows
 * an ad that is already loaded.
 */
package adui

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads2.AdDisplay as AdInstance
import com.app.mobile.ui.core.adChannel
import com.app.mobile.ui.core.createBindingDialog
import com.app.mobile.ui.core.createListenerDialog
import kotlinx.coroutines.delay
import strings.StringDecoder

class BaseAdFragment : Fragment() {

    private inner class DelayedAdLambda {
        suspend operator fun invoke() {
            val dummyDialog = createListenerDialog(StringDecoder.decode("", ""))
            val supportFragmentManager = requireActivity().supportFragmentManager
            FragmentDialogs.showDialog(supportFragmentManager, supportFragmentManager, dummyDialog)
            
            // The load therefore starts no sooner than two seconds after the dialog is shown, and
            // cancelling the calling coroutine stops the sequence here, before any load.
            delay(2000)
            
            AdSlotManager.getInstance().loadAd(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdInstance) {
                    AdSlotManager.getInstance().reportAdLoaded(1020)
                    // Waiting for the resumed state means a load that finishes while the fragment
                    // is paused does not show the ad until the fragment resumes.
                    lifecycleScope.launchWhenResumed {
                        adFlyweight.show12(
                            requireActivity(), 
                            binding.root as android.view.ViewGroup, 
                            null
                        )
                    }
                }
                // A failed load does nothing.
                override fun onAdFailed() {}
            }, scope = this@BaseAdFragment.lifecycleScope)
        }
    }

    private inner class DialogShowLambda {
        suspend operator fun invoke() {
            val loadingDialog = createBindingDialog()
            loadingDialog.setActivityCallback(ActivityDialogCallback(loadingDialog))
            loadingDialog.show(childFragmentManager, StringDecoder.decode("", ""))
            
            delay(200)
            
            // The ad slot is only loaded for these channels
            if (adChannel == StringDecoder.decode("", "") || 
                adChannel == StringDecoder.decode("", "") || 
                adChannel == StringDecoder.decode("", "")) {
                // Unlike the delayed path, this path does not report or show the ad here; it hands
                // the fragment to AdLoadListener3.
                AdSlotManager.getInstance().loadAd(1020, listener = AdLoadListener3(this@BaseAdFragment), scope = lifecycleScope)
            }
        }
    }

    /**
     * Shows an ad that is already loaded right away, with no wait for a lifecycle state.
     */
    private inner class AdViewLambda(private val adFlyweight: AdInstance) {
        operator fun invoke() {
            adFlyweight.show12(
                requireActivity(), 
                binding.root as android.view.ViewGroup, 
                null
            )
        }
    }
}
