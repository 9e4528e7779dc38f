package app.wallet

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import ads.error.AppError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker as Analytics
import app.config.BaseBindingDialogFragment
import app.bridge.AppContextHolder
import app.context.setGone
import app.context.setVisible
import app.databinding.AdFragmentBinding
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.Strings

class AdFragment : BaseBindingDialogFragment<AdFragmentBinding>() {
    private var listener: AdActionListener? = null

    private var adType = 1

    override fun getEventPrefix() = Strings.encodestring("", "")

    override fun getDimAmount() = 0.85f

    override fun initViews() {
        adType = arguments?.getInt(Strings.encodestring("", ""), 1) ?: 1
        binding.cancelButton.setOnClickListener {
            Analytics.trackAdAction("${getEventPrefix()}${Strings.encodestring("", "")}$adType")
            listener?.cancel()
        }
        if (adType == 1)
            binding.confirmImage.setImageResource(R.drawable.ad_confirm_type_one)
        else
            binding.confirmImage.setImageResource(R.drawable.ad_confirm_type_other)
        binding.confirmImage.setOnClickListener {
            Analytics.trackAdAction("${getEventPrefix()}${Strings.encodestring("", "")}$adType")
            listener?.onConfirm()
        }
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }


    companion object {
        fun newInstance(type: Int): AdFragment {
            return AdFragment().apply {
                arguments = Bundle().apply {
                    putInt(Strings.encodestring("", ""), type)
                }
            }
        }
    }

    fun newInstance(type: Int): AdFragment = Companion.newInstance(type)

    fun withMode(type: Int): AdFragment = Companion.newInstance(type)

    fun setListener(listener: AdActionListener) {
        this.listener = listener
    }

    interface AdActionListener {
        fun onConfirm()
        fun cancel()
    }

    private fun loadAd() {
        AdSlotManager.getLazyInstance().loadAd(
            1040,
            resources.getDimension(R.dimen.ad_container_width).toInt(),
            resources.getDimension(R.dimen.ad_container_height).toInt(),
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    binding.adContainer.setVisible()
                    AdSlotManager.getLazyInstance().loadAdWithDefaults(
                        1040,
                        AppContextHolder.appContext!!.resources.getDimension(R.dimen.preload_ad_width).toInt(),
                        AppContextHolder.appContext!!.resources.getDimension(R.dimen.preload_ad_height).toInt()
                    )
                    adFlyweight.show(requireActivity(), binding.adContainer, AdLoadCallback(this@AdFragment))
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdFragmentBinding {
        return AdFragmentBinding.inflate(inflater, container, false)
    }

    class AdLoadCallback(private val fragment: AdFragment) : AdEventListener {
        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            fragment.binding.adContainer.setGone()

        }

        override fun onAdFailed(adError: AppError) {
            fragment.binding.adContainer.setGone()
        }
        override fun onAdClosed() {
        }
        override fun onAdClicked() {
        }
    }

    fun newInstance(type: Int): AdFragment = Companion.newInstance(type)
}
