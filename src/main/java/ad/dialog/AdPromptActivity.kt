/*
 * Shows an ad prompt screen that opens with a loading dialog and, after one second, requests an
 * interstitial ad for slot 1020 into adLayout while a banner for slot 1040 loads on its own.
 * Either outcome of the interstitial request dismisses the loading dialog, and the close and back
 * buttons both finish the activity. On destroy it posts a Placeholder event on the event bus and
 * hands a WalletPlaceholder to AdRequestHelper.
 */
package ad.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads2.AdDisplay as AdFlyweight
import app.analytics.EventTracker
import app.config.AppConfigManager
import app.config.BaseSearchActivity
import app.config.PromptViewModel
import app.context.setVisible
import app.dialog.LoadingDialog
import eventbus.EventBus
import eventbus.EventBus as EventChannel
import app.layout.LayoutBinding
import app.reward.dialog.AdRequestHelper
import app.wallet.WalletPlaceholder
import app.window.WindowHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.Strings

class AdPromptActivity : BaseSearchActivity() {
    override val viewModel: PromptViewModel by viewModels()
    override val binding by lazy { LayoutBinding.inflate(layoutInflater) }
    /**
     * One lazily created dialog is shared, so the show call in setupContent and both dismiss calls
     * act on the same instance.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun setupContent() {
        WindowHelper.setEdgeToEdge(this, true)
        // Float division of the configured settings: numerator 3 and denominator 4 give "0.75"; a
        // zero denominator yields Infinity or NaN rather than an exception.
        binding.countText.text = (AppConfigManager.instance.getSettings().numerator.toFloat() / AppConfigManager.instance.getSettings().denominator).toString()

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }
        showSecondaryDialog()
        getLoadingDialog().show(supportFragmentManager, Strings.decode("", ""))
        // The coroutine is tied to the activity lifecycle, so closing the screen within the first
        // second cancels the delay and no interstitial is requested.
        this.lifecycleScope.launch {
            delay(1000L)
            onDelayFinished()
        }
        loadBannerAd()
    }

    private fun onDelayFinished() {
        showInterstitialAd()
    }

    @JvmName("loadingDialogOf")
    fun getLoadingDialog(): LoadingDialog = loadingDialog

    fun showInterstitialAd() {
        AdSlotManager.getLazyInstance().showAd(1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    adFlyweight.show12(this@AdPromptActivity, binding.adLayout, null)
                    // dismissAllowingStateLoss avoids an IllegalStateException when the callback
                    // arrives after the activity has saved its state.
                    getLoadingDialog().dismissAllowingStateLoss()
                }
                override fun onAdFailed() {
                    getLoadingDialog().dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }

    fun loadBannerAd() {
        EventTracker.instance.trackScreenView(screenName + Strings.decode("", ""))
        // getDimension returns pixels as a Float, truncated here to an Int size for the banner
        // request.
        AdSlotManager.getLazyInstance().loadAd(1040, resources.getDimension(R.dimen.banner_ad_size).toInt(), 0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    binding.bannerContainer.setVisible()
                    adFlyweight.show12(this@AdPromptActivity, binding.bannerContainer, null)
                }
                // A failed banner leaves bannerContainer with whatever visibility it had before.
                override fun onAdFailed() {}
            },
            lifecycleScope
        )
    }

    private fun onCloseClicked(view: View) = finish()
    private fun onBackClicked(view: View) = finish()

    override fun onDestroy() {
        super.onDestroy()
        val placeholder = Placeholder()
        val eventBus = EventBus
        val channel = eventBus.get(EventChannel::class.java)
        val placeholderName = Placeholder::class.java.name
        // The event is keyed by the Placeholder class name, so receivers look it up by that name.
        channel.post(placeholderName, placeholder, 0L)
        val walletPlaceholder = WalletPlaceholder()
        val walletChannel = eventBus.get(EventChannel::class.java)
        val walletName = WalletPlaceholder::class.java.name
        AdRequestHelper.loadAd("", "", walletName, walletChannel, walletName, walletPlaceholder, 0L)
    }
}
