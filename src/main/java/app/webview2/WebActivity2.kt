/*
 * Hosts a WebPageFragment under a toolbar and passes its page events on to the screen. The static
 * start and createIntent put a url, a boolean and an optional byte array into intent extras.
 * setupContent reads those extras back, builds the fragment from them and attaches it. When a
 * further boolean extra is set, it also loads an ad shown over the root layout. The fragment
 * reports back through WebPageListener: titles go to the toolbar, a finished page dismisses the
 * primary dialog and errors go to the reporter.
 */
package app.webview2

import app.ads2.AdDisplay as AdFlyweight
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.config.BaseSearchActivity
import app.config.StringViewModel as BaseViewModel
import com.app.mobile.ui.core.R
import databinding.ActivityWebBinding
import app.context.ToastHelper as ErrorReporter
import kotlin.LazyThreadSafetyMode
import app.logging.Logger
import strings.Strings
import app.context.ToastHelper
import app.window.WindowHelper

class WebActivity2 : BaseSearchActivity(), WebPageListener {
    /**
     * Set only in setupContent; while it is null, onBackPressed treats the page as not ready.
     */
    @JvmField
    var adFragment: WebPageFragment? = null
    override val viewModel: BaseViewModel by viewModels()
    override val binding: ActivityWebBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWebBinding.inflate(layoutInflater)
    }

    override fun onTitleReceived(title: String?) {
        binding.toolbar.setTitleText(title)
    }

    override fun onPageStarted(url: String?) {

    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override fun setupContent() {
        showSearch(Strings.decode("", ""))
        val layoutParams = binding.toolbar.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).setMargins(0, WindowHelper.getStatusBarHeight(this), 0, 0)
        WindowHelper.setStatusBarColor(this, -1, true)
        binding.toolbar.initView()
        val url = intent.getStringExtra(Strings.decode("", "")).orEmpty()
        // newInstance takes this option as an Int, so true becomes 1 and false becomes 0.
        val flag = if (intent.getBooleanExtra(Strings.decode("", ""), false)) 1 else 0
        val byteArrayExtra = intent.getByteArrayExtra(Strings.decode("", ""))

        val fragment = WebPageFragment.newInstance(url, flag, byteArrayExtra)
        // The listener is set before the fragment is added, so the fragment's callbacks reach this
        // activity.
        fragment.setWebPageListener(this)
        adFragment = fragment

        // commitAllowingStateLoss lets the add go through even after state is saved, but then the
        // transaction is not restored.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, adFragment!!)
            .commitAllowingStateLoss()

        Logger.log("${Strings.decode("", "")}${binding.toolbar.getBackground()}")
        // An ad is loaded only when this extra is true, and lifecycleScope ties the load to this
        // activity.
        if (intent.getBooleanExtra(Strings.decode("", ""), false)) {
            AdSlotManager.getInstance().loadAd(
                1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adManager: AdFlyweight) {
                        val view = binding.rootLayout
                        adManager.show(this@WebActivity2, view, null)
                    }

                    // A failed ad is ignored, and the page stays as it is.
                    override fun onAdFailed() {}
                },
                scope = lifecycleScope
            )
        }


    }

    override fun onPageFinished(url: String?) {
        dismissPrimaryDialog()
    }

    override fun onError(e: Exception) {
        ErrorReporter.report(Strings.decode("", ""), Strings.decode("", ""), ToastHelper)
    }

    override fun isTrackingEnabled(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // "!= true" covers both a null fragment and false; otherwise the press is swallowed with
        // no action here.
        if (adFragment?.isPageReady() != true) {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null) {
            context.startActivity(createIntent(context, url, needInternal, byteArray))
        }

        @JvmStatic
        fun createIntent(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null): Intent {
            return Intent(context, WebActivity2::class.java).apply {
                putExtra(Strings.decode("", ""), url)
                putExtra(Strings.decode("", ""), needInternal)
                putExtra(Strings.decode("", ""), byteArray)
            }
        }
    }


}
