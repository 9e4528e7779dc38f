package com.mob.ui.musictimer

import android.annotation.SuppressLint
import androidx.activity.viewModels
import app.config.BaseSearchActivity
import app.config.StringViewModel as TimerViewModel
import databinding.ActivityTimerBinding
import strings.StringDecoder

class TimerActivity : BaseSearchActivity() {
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityTimerBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<TimerViewModel>()

    override fun getScreenName() = StringDecoder.decode("","")

    override fun getViewModelInstance() = viewModel

    @SuppressLint("")
    override fun setupContent() {
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, AdManager()).commitAllowingStateLoss()
    }
    override fun getViewBinding() = binding
}
