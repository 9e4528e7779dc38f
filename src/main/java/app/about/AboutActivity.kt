/*
 * Builds an about screen whose header comes from the current values in AppInfoViewModel and whose
 * license, terms and package taps open WebActivity2 pages. setupContent wires every view and
 * listener. clickCount counts icon taps toward a dialog showing channel, timestamp and device id
 * that can be copied, and logDeviceInfo writes the same text to the debug log.
 */
package app.about

import app.analytics.EventTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.BaseSearchActivity
import app.channel.ChannelManager
import com.app.mobile.ui.core.R
import databinding.ActivityAboutBinding
import app.session.AdSdk as SessionHolder
import app.window.WindowHelper
import app.store.Prefs
import strings.StringDecoder
import app.context.ToastStyle
import app.context.ToastHelper
import app.webview2.WebActivity2

class AboutActivity : BaseSearchActivity(), View.OnClickListener {
    override val viewModel by viewModels<AppInfoViewModel>()

    override val binding: ActivityAboutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityAboutBinding.inflate(layoutInflater)
    }

    /**
     * Also used as the prefix of each event name tracked in onClick.
     */
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun setupContent() {
        WindowHelper.setStatusBarColor(this, -1, true)
        
        (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(0, WindowHelper.getStatusBarHeight(this@AboutActivity), 0, 0)
        }
        binding.toolbar.initView()
        
        // Each value is read once here, so later flow emissions do not update these views.
        binding.appIcon.setImageDrawable(viewModel.appIcon.value)
        binding.appName.text = viewModel.appLabel.value
        binding.versionText.text = getString(R.string.A188uAuu5uu, viewModel.versionName.value)
        binding.packageText.text = StringDecoder.decode("", "") + getString(R.string.AA2f767ffff)
        binding.licenseButton.setOnClickListener(this)
        binding.termsButton.setOnClickListener(this)

        binding.packageText.setOnClickListener {
            WebActivity2.start(this, StringDecoder.decode("", ""))
        }

        // Tapping the icon more than eight times shows the build info dialog
        binding.appIcon.setOnClickListener {
            // The check runs before the increment: the first eight taps raise clickCount to 8, and
            // the ninth sees 8 > 7, shows the dialog and resets the count to 0.
            if (clickCount > 7) {
                clickCount = 0
                val message = (
                    StringDecoder.decode("", "") +
                        ChannelManager.instance.channel +
                        StringDecoder.decode("", "") +
                        SessionHolder.getInstance().settings.getTimestamp() +
                        StringDecoder.decode("", "") +
                        SessionHolder.getInstance().config.getDeviceId()
                )
                AlertDialog.Builder(this@AboutActivity)
                    .setMessage(message)
                    .setNegativeButton(StringDecoder.decode("", "")) { _, _ ->
                        val clipboard = getSystemService(StringDecoder.decode("", "")) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, message))
                        ToastHelper.show("", "", ToastStyle.DEFAULT)
                    }.create().show()
                // Written whenever the dialog opens, whether or not its button is tapped.
                Prefs.getInstance().putBoolean(StringDecoder.decode("", ""), false)
                // Returning skips the increment so the count restarts from zero.
                return@setOnClickListener
            }
            clickCount++
        }
    }

    /**
     * Held only in this instance, so a recreated activity starts counting again from zero.
     */
    var clickCount = 0

    fun logDeviceInfo() {
        val info = 
            StringDecoder.decode("", "") +
                ChannelManager.instance.channel +
                StringDecoder.decode("", "") +
                SessionHolder.getInstance().settings.getTimestamp() +
                StringDecoder.decode("", "") +
                SessionHolder.getInstance().config.getDeviceId()
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + info)
    }

    override fun onClick(v: View?) {
        // Views are matched by identity; taps on any other view do nothing.
        if (v == binding.licenseButton) {
            EventTracker.trackEvent(getScreenName() + StringDecoder.decode("", ""))
            WebActivity2.start(this, getString(R.string.AAyy639yyy1))
        } else if (v == binding.termsButton) {
            EventTracker.trackEvent(getScreenName() + StringDecoder.decode("", ""))
            WebActivity2.start(this, getString(R.string.AA6xxxx178x))
        }
    }
}
