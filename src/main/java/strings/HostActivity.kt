/*
 * Hosts one HostFragment beneath a close button that finishes the activity. The binding and the
 * view model are both created lazily on first access. setupContent tints the status bar white,
 * offsets the close button below it, wires the click handler and adds the fragment to the
 * container.
 */
package strings

import app.config.BaseSearchActivity
import app.config.StringViewModel as HostViewModel
import app.dialog2.HostFragment
import app.databinding.ActivityHostBinding
import app.window.WindowHelper
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import neo.android.ctscroge.tjb.R

class HostActivity : BaseSearchActivity() {
    /**
     * The view is inflated on the first read of binding and then reused, and the first read is
     * guarded by a lock.
     */
    val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityHostBinding.inflate(layoutInflater) }
    /**
     * Unlike the splash dialog, this view model is scoped to this activity's own store.
     */
    val viewModelLazy = ViewModelLazy(
        HostViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override val binding: ActivityHostBinding get() = bindingLazy.value

    override val viewModel: HostViewModel get() = viewModelLazy.value

    override fun getScreenName(): String = StringDecoder.decode("", "")



    override fun setupContent() {
        WindowHelper.setStatusBarColor(this, Color.WHITE, true)
        (binding.closeButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The left margin is the corner radius, and the top margin is the status bar height
            // plus that radius; with a 16 px radius and a 24 px status bar, that gives left 16 and
            // top 40.
            setMargins(
                resources.getDimension(R.dimen.dialog_rounded_corners_radius).toInt(),
                WindowHelper.getStatusBarHeight(this@HostActivity) + resources.getDimension(R.dimen.dialog_rounded_corners_radius).toInt(),
                0,
                0
            )
        }
        binding.closeButton.setOnClickListener(::onCloseClicked)

        // commitAllowingStateLoss still commits after the state has been saved, but then this add
        // can be dropped if the activity is restored.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, HostFragment(), StringDecoder.decode("", ""))
            .commitAllowingStateLoss()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }
}
