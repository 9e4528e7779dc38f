/*
 * Nested callback classes that react to ad-load results, dialog attachment and a Boolean flow on
 * behalf of a fragment. Each ad listener logs event 1020 through the shared AdSlotManager
 * instance, then waits until its fragment is resumed before showing the loaded ad in the root view
 * of the fragment's binding. The dialog callback shows a dialog through the fragment's host
 * activity, and the collector acts only on true values.
 */
package adui

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads2.AdFlyweight
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment
import com.app.mobile.ui.core.createDialog
import window.WindowHelper
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

class DeviceState {

    class ActivityDialogCallback(private val fragment: BaseBindingDialogFragment<*>) : ActivityCallback {

        /**
         * The dialog is shown through the fragment manager of the fragment's own activity, reached
         * via requireActivity, which throws if the fragment is not attached at that moment.
         */
        override fun attach(activity: FragmentActivity) {
            val dialog = createDialog(StringDecoder.decode("", ""))
            val fragmentManager = fragment.requireActivity().supportFragmentManager
            FragmentDialogs.showDialog(
                "",
                "",
                fragmentManager,
                "",
                "",
                dialog,
                fragmentManager
            )
        }


        class AdLoadListener3(private val fragment: BaseAdFragment) : AdLoadListener {

            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdSlotManager.instance.logEvent(1020)
                // launchWhenResumed suspends the block until the lifecycle reaches RESUMED and
                // cancels it when the lifecycle is destroyed, so an ad loaded while the fragment
                // is paused appears only after it resumes.
                fragment.lifecycleScope.launchWhenResumed {
                    adFlyweight.show(
                        activity = fragment.requireActivity(),
                        viewGroup = fragment.getBinding().root as ViewGroup,
                        adShowCallback = null
                    )
                }
            }

            /**
             * A failed load is ignored here, so nothing is retried or shown instead.
             */
            override fun onAdFailed() {}
        }
    }

    /**
     * Subclasses supply the binding, and its root must be a ViewGroup or the casts in the
     * listeners throw ClassCastException.
     */
    abstract class BaseAdFragment : Fragment() {

        // Binding of the layout the ads are shown in
        abstract fun getBinding(): ViewBinding

        class ActivityVisibilityCollector(private val fragment: BaseAdFragment) : FlowCollector<Boolean> {

            /**
             * A false value does nothing; true flashes the navigation bar of the host activity.
             */
            override suspend fun emit(value: Boolean) {
                if (value) {
                    WindowHelper.flashNavBar(fragment.requireActivity(), true)
                }
            }
        }

        class AdLoadListener(private val fragment: BaseAdFragment) : ad.manager.AdLoadListener {

            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdSlotManager.instance.logEvent(1020)
                // Same sequence as AdLoadListener3: log the event, then show the ad once the
                // fragment is resumed.
                fragment.lifecycleScope.launchWhenResumed {
                    adFlyweight.show(
                        activity = fragment.requireActivity(),
                        viewGroup = fragment.getBinding().root as ViewGroup,
                        adShowCallback = null
                    )
                }
            }

            override fun onAdFailed() {}
        }

        class AdLoadListener2(private val fragment: BaseAdFragment) : ad.manager.AdLoadListener {

            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdSlotManager.instance.logEvent(1020)
                fragment.lifecycleScope.launchWhenResumed {
                    adFlyweight.show(
                        activity = fragment.requireActivity(),
                        viewGroup = fragment.getBinding().root as ViewGroup,
                        adShowCallback = null
                    )
                }
            }

            override fun onAdFailed() {}
        }
    }
}
