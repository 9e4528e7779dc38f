/*
 * Shows three switches and the version text. setupContent fills each switch from the current value
 * of its view-model flow, then attaches listeners that write changes back through the view model.
 */
package app.settings2

import androidx.activity.viewModels
import app.config.BaseSearchActivity
import databinding.ActivitySettingsBinding
import neo.android.ctscroge.tjb.R

/**
 * The settings screen that the profile page opens: the switches [SettingsStore] keeps, and the version.
 */
class SettingsActivity : BaseSearchActivity() {
    override val viewModel: SettingsViewModel by viewModels()
    /**
     * The binding is created on first access, under a lock, from this activity's layoutInflater.
     */
    override val binding: ActivitySettingsBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivitySettingsBinding.inflate(layoutInflater)
    }
    override fun getScreenName(): String = "Settings"

    override fun setupContent() {
        binding.toolbar.initView()
        binding.toolbar.setTitleText(getString(R.string.settings_title))
        // The initial states are set before the listeners below are attached, so this first fill
        // does not call the view-model setters back.
        binding.notificationSwitch.isChecked = viewModel.notificationFlow.value
        binding.bulletScreensSwitch.isChecked = viewModel.bulletScreensFlow.value
        binding.vibrateSwitch.isChecked = viewModel.vibrateFlow.value
        binding.notificationSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setNotification(checked) }
        binding.bulletScreensSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setBulletScreens(checked) }
        binding.vibrateSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setVibrate(checked) }
        // versionName is read once here; later changes to it are not shown.
        binding.versionText.text = viewModel.versionName.value
    }
}
