/*
 * Thin helper over AdDisplay.show for BaseAdFragment hosts.
 */
package adui

import android.view.ViewGroup
import app.ads2.AdDisplay

/** Shows the 1020 ad loaded behind the first-task dialog in the fragment's own view, as BaseAdFragment's other copy does. */
object TaskDialog {
    fun showAdViewDialog(ad: AdDisplay, fragment: BaseAdFragment<*>) {
        // No listener is passed, and the binding root must be a ViewGroup.
        ad.show(fragment.requireActivity(), fragment.binding.root as ViewGroup, null)
    }
}
