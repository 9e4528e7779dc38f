/*
 * A full-screen reward dialog that cannot be cancelled. It preloads an ad, animates its card in,
 * pulses the watch button and shows the close button a few seconds later. Pressing watch loads an
 * ad with the dialog as listener, and a finished ad reports an AdEvent task. After an ad closes, a
 * random roll may pick an extra slot. A TaskRecord event on the bus then plays that slot's ad
 * before granting coins, or grants them at once. Every dismissal through the override plays a
 * shrink-and-fade animation first.
 */
package app.dialog2

import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker as AdReport
import ads.error.AppError
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager as AdLoader
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingDialogFragment
import com.b.w.mobile.R
import com.app.mobile.ui.core.DialogHelper
import app.bridge.AppContextHolder as AppGlobals
import app.context.ToastHelper as MessageHelper
import app.context.setGone
import app.context.setVisible
import databinding.DialogRewardAdBinding
import adui.showDialog
import app.model.AdEvent
import eventbus.EventBus as AppViewModelProvider
import eventbus.EventBus as EventBusCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.reward2.TaskRecord
import app.context.AppUtils as DisplayHelper
import strings.Strings
import app.window.WindowHelper
import app.reward.task.TaskManager

class RewardAdDialog : BaseBindingDialogFragment<DialogRewardAdBinding>(),
    AdLoadListener, AdEventListener {
    /**
     * Set only in onAdClosed, on a roll of 1 or 5. It stays null until then and nothing here
     * resets it to null.
     */
    var adSlotId :Int?=null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRewardAdBinding {
        return DialogRewardAdBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Preloads slot 2000, the same slot the watch button requests later.
        AdLoader.instance.loadAdWithDefaults(2000)

        // Touching outside and the back key both leave the dialog open, so it closes only through
        // its buttons or after coins are granted.
        setCanceledOnTouch(false)
        setCancelable(false)
        // 内容卡片的入场动画 - 缩放效果
        ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.contentCard.scaleX = value
                binding.contentCard.scaleY = value
                binding.contentCard.alpha = value
            }
            duration = 500
            start()
        }

        // 观看广告按钮动画 - 轻微缩放
        lifecycleScope.launch {
            // Waits for the 500 ms entry animation to end before the pulse starts.
            delay(500)
            // 开始缩放动画，时长和重复设置在每帧更新时写入
            ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    binding.watchAdButton.scaleX = value
                    binding.watchAdButton.scaleY = value
                    duration = 800
                    interpolator = LinearInterpolator()
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    startDelay = 300
                }
            }.also { cancelWithView(it) }.start()

            // The close button appears about 3.5 s after setup, counting the 500 ms wait above.
            delay(3000)
            binding.closeButton.setVisible()
        }

        binding.watchAdButton.setOnClickListener(){
            // This dialog is the listener, so onAdLoaded, onAdFailed and onAdResult below handle
            // this request.
            AdLoader.instance.loadAd(2000, listener = this, scope = lifecycleScope)
        }

        // 回家按钮点击事件
        binding.goHomeButton.setOnClickListener {
            // 关闭弹窗并回到主页
            super.dismissAllowingStateLoss()
            // The dismissal above calls the base class directly, so the exit animation in the
            // override is skipped on this path.
            val intent = Intent(Strings.decode("", ""))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Strings.decode("", ""))
            AppGlobals.context!!.startActivity(intent)
        }

        // 关闭按钮点击事件
        binding.closeButton.setOnClickListener {
            // Hiding the button first means it cannot be tapped again while the 300 ms exit
            // animation runs.
            binding.closeButton.setGone()
            dismissAllowingStateLoss()
        }

        // Events keyed by the TaskRecord class name arrive on the main thread while the dialog is
        // at least STARTED.
        AppViewModelProvider.get(EventBusCore::class.java).observeEvent<TaskRecord>(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) {
            if (it.position == Strings.decode("", ""))
            {
                if (adSlotId != null){
                    // An extra ad is shown only if a slot was picked and the loader reports an ad
                    // for it. Otherwise the reward is granted straight away.
                    if (AdLoader.instance.hasAdForSize(adSlotId!!,0,0)){
                        AdLoader.instance.loadAd(adSlotId!!, listener = object : AdLoadListener{
                            override fun onAdLoaded(ad: AdFlyweight) {
                                ad.show(requireActivity(),binding.root,object : AdEventListener{
                                    override fun onAdResult(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        AdReport.checkParams("", "", uuid, "", "", adId, "", "", requestId)

                                        // In this branch, coins are granted only from the shown
                                        // ad's result callback.
                                        submitCoins(it.reward)
                                    }

                                    override fun onAdClicked() {

                                    }

                                    override fun onAdClosed() {

                                    }

                                    override fun onAdFailed(adError: AppError) {

                                    }

                                })

                            }

                            override fun onAdFailed() {

                            }

                        }, scope = lifecycleScope)
                    } else{
                        submitCoins(it.reward)
                    }
                }else{
                    submitCoins(it.reward)
                }

            }
        }
    }

    private fun submitCoins(coinNum:Int) {
        // Waits until the dialog is resumed, so the coin dialog is shown through the activity's
        // fragment manager only while it is in the foreground.
        lifecycleScope.launchWhenResumed {
            // The listener is cleared before the dismissal below, so that dismissal runs without
            // it.
            dismissListener = null
            val coinDialog = DialogHelper.createCoinDialog(coinNum)
            coinDialog.showDialog(requireActivity().supportFragmentManager)
            requestHostConfirm()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Shrinks and fades the card from 1.0 to 0 over 300 ms. The real dismissal happens only in
     * onAnimationEnd.
     */
    override fun dismissAllowingStateLoss() {
        // 退出动画
        ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.contentCard.scaleX = value
                binding.contentCard.scaleY = value
                binding.contentCard.alpha = value
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Calls the base class so the dismissal does not start this animation again.
                    super@RewardAdDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    override fun getDialogTag(): String = Strings.decode("", "")
    override fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    /**
     * A zero dim amount means nothing behind the full-screen window is darkened.
     */
    override fun getDimAmount(): Float = 0f

    override fun onResume() {
        // The light status bar setting is applied again on every resume, not only when the dialog
        // is first created.
        super.onResume()
        // 设置状态栏深色图标
        WindowHelper.setLightStatusBar(requireActivity(), true)
    }


    override fun onAdLoaded(ad: AdFlyweight) {
        requestHostConfirm()

        // requestHostConfirm runs before the ad is shown. Passing this routes the ad's result,
        // click, close and failure events back to this dialog.
        ad.show(requireActivity(),binding.root,this)
    }

    /**
     * Load failure and display failure (the AppError overload below) give the same toast and the
     * same host call.
     */
    override fun onAdFailed() {
        MessageHelper.show(Strings.decode("", ""))
        requestHostConfirm()
    }

    override fun onAdClicked() {

    }

    override fun onAdClosed() {
        activity?.let {
            // Preloads slot 1040 sized to the screen width and the home navigation height.
            AdLoader.instance.loadAdWithDefaults(1040,DisplayHelper.getScreenWidth(it),

                resources.getDimension(R.dimen.home_nav_height).toInt()
            )
            // 随机选择一个广告位并预加载
            val num = (1..5).random()
            // Worked rolls: 1 gives 1030 and 5 gives 1020. Rolls 2 to 4 keep the earlier value,
            // which is null if no roll has hit yet.
            when (num){
                1->{adSlotId = 1030}
                5->{adSlotId=1020}
            }
            // Preloads the picked slot, so the TaskRecord handler can find it ready through
            // hasAdForSize.
            if (adSlotId != null){
                AdLoader.instance.loadAdWithDefaults(adSlotId!!)
            }
        }

    }

    override fun onAdFailed(adError: AppError) {
        MessageHelper.show(Strings.decode("", ""))
        requestHostConfirm()
    }

    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHintText(Strings.decode("", ""))

        // The task report gets every result field except requestId.
        TaskManager.reportTask(Strings.decode("", ""),
            AdEvent(
                uuid = uuid,
                slotId = slotId,
                platformId = platformId,
                adId = adId,
                price = price,
                adActivityTime = adActivityTime
            )
        )
    }
}
