/*
 * Shows a non-cancelable coin reward dialog that pops in, spins the coin icon, rolls the awarded
 * number up from zero and fills a line with the user's total coins. It also loads an ad into a
 * card inside the dialog. Closing runs a shrink animation before the real dismiss, and onDismiss
 * then posts a CoinAmount event carrying the award. The award travels from newInstance through the
 * fragment arguments into coinNum, which both the count animation and the dismiss event read.
 */
package app.reward.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager as AdLoader
import ads.error.AppError
import anim.NumberUpdateListener
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import app.config.BaseBindingDialogFragment
import app.context.roundDouble
import app.context.setGone
import app.context.setVisible
import app.reward.task.CoinAmount
import app.window.WindowHelper
import eventbus.EventBus
import eventbus.EventBus as ServiceManager
import databinding.CoinRewardDialogBinding
import JallaRo.UserManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 金币奖励弹层
 */
class CoinRewardDialog2 : BaseBindingDialogFragment<CoinRewardDialogBinding>() {

    companion object {
        /**
         * Stores the award in the arguments bundle under the same key initViews reads, so the
         * value survives fragment recreation.
         */
        fun newInstance(coinNum: Int): CoinRewardDialog2 {
            val dialog = CoinRewardDialog2()
            val args = Bundle().apply {
                putInt("", coinNum)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Filled in initViews and read again in onDismiss, so the posted event carries the same amount
     * the dialog showed.
     */
    private var coinNum: Int = 0
    override fun getDialogTag(): String = ""
    override fun getThemeResId(): Int = -1
    override fun getDimAmount(): Float = 0f
    override fun getAnimationStyle(): Int = -1

    override fun initViews() {
        // A missing arguments bundle gives an award of 0.
        coinNum = arguments?.getInt("") ?: 0

        // Touching outside and back presses do not close the dialog, so the close button is the
        // only way out.
        setCanceledOnTouch(false)
        isCancelable = false

        // 弹出动画
        val animator = ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f).apply {
            addUpdateListener {
                val v = it.animatedValue as Float
                binding.dialogContent.scaleX = v
                binding.dialogContent.scaleY = v
            }
            duration = 500
        }
        animator.start()

        // 图标旋转
        val rotation = ObjectAnimator.ofFloat(binding.coinIcon, "", 360f).apply {
            duration = 3500
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        rotation.start()
        cancelWithView(rotation)

        // Waits 250 ms, while the 500 ms pop-in is still running, before showing the close button
        // and starting the count.
        lifecycleScope.launch {
            delay(250)

            binding.closeButton.setVisible()

            // 数字滚动：0 -> coinNum
            val number: Number = coinNum
            val format = "" + (if (number is Float) "" else "") + 'f'
            // Animates a float from 0 to the award over 700 ms, and NumberUpdateListener writes
            // each frame into the count text.
            val animator = ValueAnimator.ofFloat(0f, number.toFloat()).apply {
                duration = 700
                interpolator = AccelerateInterpolator()
                addUpdateListener(NumberUpdateListener(binding.coinCountText, format))
            }
            animator.start()

            // 总金币 = 任务金币 + cb 金币
            val userInfo = UserManager.instance.getUserInfo()
            // The total is null when there is no user info or taskGold is null; the second value
            // then uses 0.
            val globalCoinNum : Int? = userInfo?.taskGold?.plus(userInfo.cbGold)
            // The second argument is the total divided by 10000.0 before roundDouble(2), e.g.
            // 25000 coins gives 2.5.
            binding.rewardText.text = getString(
                R.string.C311oooo5Co,
                ""+globalCoinNum,
                (globalCoinNum ?: 0).div(10000.0).roundDouble(2).toString()
            )
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The ad is requested with the fragment's lifecycleScope, so loading is tied to this
        // dialog's lifecycle.
        AdLoader.getLazyInstance().loadAd(
            slotId = 1040,
            adWidth = getResources().getDimension(R.dimen.E5j426jjjEj).toInt(),
            adHeight = 0,
            listener = object : AdLoadListener{
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // The card is made visible only once an ad has actually loaded.
                    binding.adCard.setVisible()
                    adFlyweight.show(requireActivity(), binding.adCard, object : AdEventListener{
                        override fun onAdClosed() {

                        }

                        // A display failure hides the card again, so no empty space is left in the
                        // dialog.
                        override fun onAdFailed(adError: AppError) {
                            binding.adCard.setGone()
                        }

                        // Once a result arrives, its identifiers are passed to ParamChecker and
                        // the ad card is hidden.
                        override fun onAdResult(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            // 调用上报
                            ParamChecker.checkParams(
                                "",
                                "",
                                uuid,
                                "",
                                "",
                                adId,
                                "",
                                "",
                                requestId
                            )
                            binding.adCard.setGone()
                        }

                        override fun onAdClicked() {

                        }
                    } )

                }

                // A load failure changes nothing, so the card keeps the visibility it was given in
                // the layout.
                override fun onAdFailed() {

                }
            },
            scope = lifecycleScope
        )

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoinRewardDialogBinding = CoinRewardDialogBinding.inflate(inflater, container, false)

    /**
     * Hiding the close button first stops it from being tapped again while the close animation
     * runs.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.setGone()
        // 关闭动画
        val animator = ValueAnimator.ofFloat(1.0f, 0f).apply {
            addUpdateListener {
                val v = it.animatedValue as Float
                binding.dialogContent.scaleX = v
                binding.dialogContent.scaleY = v
            }
            duration = 300
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The real dismiss runs only when the 300 ms shrink ends; a cancelled animation leaves
            // the dialog open.
            override fun onAnimationEnd(animation: Animator) { super@CoinRewardDialog2.dismissAllowingStateLoss() }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posts the award under the CoinAmount class name with a 0 delay.
        val event = CoinAmount(coinNum)
        val eventBus = ServiceManager.instance.get(EventBus::class.java)
        val name = CoinAmount::class.java.name
        eventBus.post(name, event, 0L)
    }

    override fun onResume() {
        super.onResume()
        // 设置状态栏透明
        WindowHelper.setStatusBarTransparent(requireActivity(), true)
    }
}
