/*
 * Screen built on BaseSearchActivity that supplies a lazily inflated view binding and an
 * activity-scoped view model, then fills its fragment container with an AdManager fragment during
 * content setup.
 */
package com.mob.ui.musictimer

import android.annotation.SuppressLint
import androidx.activity.viewModels
import app.config.BaseSearchActivity
import app.config.StringViewModel as TimerViewModel
import databinding.ActivityTimerBinding
import strings.StringDecoder

class TimerActivity : BaseSearchActivity() {
    /**
     * The synchronized lazy delegate inflates the layout once, on first access.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityTimerBinding.inflate(layoutInflater)
    }
    override val viewModel by viewModels<TimerViewModel>()

    override fun getScreenName() = StringDecoder.decode("","")


    @SuppressLint("")
    override fun setupContent() {
        // commitAllowingStateLoss still commits after the activity state is saved, but this
        // transaction may then be lost on restore.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, AdManager()).commitAllowingStateLoss()
    }
}
