/*
 * Runs a row of flop cards in which an idle animation passes from card to card until every card is
 * flipped. bindItem sets each card's image and clickability from flopped, then acts on
 * flopAnimStatus: STILLNESS builds the card's idle animator once, STANDBY starts it, and FLOP
 * fires a click. When an idle animator ends or is cancelled, standByNext marks the next eligible
 * card STANDBY and rebinds it. startFirstItem must be called after the items are loaded to begin
 * this cycle. A click runs runFlop, which plays a four-stage spin and scale, then marks the card
 * flopped and reports its index to the listener.
 */
package com.game.mobile.ui.flop

import animation.createStillnessAnimator
import app.config.ItemBindingAdapter
import VelviTo.FlopState
import VelviTo.FlopState2
import VelviTo.ItemSelectListener
import databinding.FlopItemBinding
import strings.Strings
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class FlopAdapter(
    context: Context,
    private val onFlopListener: ItemSelectListener
) :
    ItemBindingAdapter<FlopState2, FlopItemBinding>(context) {

    // 保证 startFirstItem 只执行一次

    private var started = false

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): FlopItemBinding = FlopItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(
        binding: FlopItemBinding,
        item: FlopState2
    ) {

        //初始化设置
        if (item.flopped) {
            binding.flopImage.setImageResource(R.drawable.flop_flipped)
        } else {
            binding.flopImage.setImageResource(R.drawable.flop_unflipped)
        }
        // A flipped card ignores taps, so it cannot be flipped twice.
        binding.flopImage.isEnabled = !item.flopped

        //绑定点击事件
        binding.flopImage.setOnClickListener {
            runFlop(binding, item, this, it)
        }


        //进程逻辑
        when (item.flopAnimStatus) {
            FlopState.RUNNING -> {// flop animation already running, nothing to do

            }

            FlopState.STANDBY -> {
                // This only plays an animator built in an earlier STILLNESS bind; if none exists,
                // nothing runs.
                if (!item.flopped)
                    item.flopAnim?.start()
            }

            FlopState.STILLNESS -> {

                // Rebinding a STILLNESS card reuses its animator, so no second animator or
                // duplicate listener is added.
                if (item.flopAnim == null) {
                    item.flopAnim = binding.flopImage.createStillnessAnimator(
                        0.9f,
                        1.1f,
                        10f,
                        1000L
                    )
                    item.flopAnim!!.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // 结束时恢复静止状态并把待机交给下一个
                            item.flopAnimStatus = FlopState.STILLNESS
                            standByNext(item)
                        }

                        // Cancelling also hands over standby, so a tap that stops the idle
                        // animation moves the idle turn to the next card.
                        override fun onAnimationCancel(animation: Animator) {
                            item.flopAnimStatus = FlopState.STILLNESS
                            standByNext(item)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }

            }

            FlopState.FLOP -> {

                // Goes through the click listener set above, so the card flips as if it were
                // tapped.
                binding.flopImage.performClick()

            }

            else -> {}
        }
    }

    /**
     * Chooses the next card in circular order, skipping cards that are flipped or RUNNING. With
     * three cards and current at index 2, the search wraps to index 0. It stops early once every
     * card is flipped.
     */
    fun standByNext(current: FlopState2) {
        if (items.all { it.flopped }) {
            //nothing left to stand by once all are flopped
            return
        }
        val itemIndex = if (items.indexOf(current) == items.size - 1) {
            0;
        } else {
            items.indexOf(current) + 1
        }

        if (items[itemIndex].flopped || items[itemIndex].flopAnimStatus == FlopState.RUNNING) {
            // Recurses from the skipped card, so the search keeps moving forward around the list.
            standByNext(items[itemIndex])
        } else {
            items[itemIndex].flopAnimStatus = FlopState.STANDBY
            notifyItemChanged(itemIndex)
        }
    }

    fun startFirstItem() {
        if (started) return
        started = true
        // With an empty list nothing starts, but started stays true.
        if (items.isNotEmpty()) {
            items[0].flopAnimStatus = FlopState.STANDBY
            notifyItemChanged(0)
        }
    }

    companion object {
        /**
         * Lives in the companion, so it gets the adapter as a parameter to reach the listener and
         * items.
         */
        private fun runFlop(binding: FlopItemBinding, item: FlopState2, adapter: FlopAdapter, view: View?) {
            val rotate1 = ObjectAnimator.ofFloat(
                binding.flopImage,
                Strings.decode("", ""),
                0f,
                720f
            )
            rotate1.duration = 1100
            val scaleUp = ValueAnimator.ofFloat(1f, 1.12f).apply {
                duration = 500
                addUpdateListener { anim ->
                    binding.applyScale(anim)
                }
            }

            // 第三阶段：0° -> -360° (与第一阶段方向相反，旋转1周)
            val rotate2 = ObjectAnimator.ofFloat(
                binding.flopImage,
                Strings.decode("", ""),
                0f,
                -360f
            ).apply {
                duration = 550
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        binding.flopImage.setImageResource(R.drawable.flop_flipped)
                    }
                })
            }

            // 第四阶段：1.12f -> 1f (放大后缩回)
            val scaleDown = ValueAnimator.ofFloat(1.12f, 1f).apply {
                duration = 500
                addUpdateListener { anim ->
                    binding.applyScaleUpdate(anim)
                }
            }

            val scaleAnimation = AnimatorSet().apply {
                // Stages run one after another: spin 0 to 720 in 1100 ms, grow to 1.12 in 500 ms,
                // spin 0 to -360 in 550 ms and then show the flipped image, shrink back to 1 in
                // 500 ms, 2650 ms in all.
                playSequentially(rotate1, scaleUp, rotate2, scaleDown)
            }

            scaleAnimation.start()
            // Blocks repeat taps while the sequence plays.
            binding.flopImage.isEnabled = false

            // 停止待机动画并复位
            item.flopAnim?.cancel()
            binding.flopImage.scaleX = 1f
            binding.flopImage.scaleY = 1f
            binding.flopImage.rotation = 0f

            // Set after the cancel above, so it replaces the STILLNESS that the cancel listener
            // just wrote; standByNext then skips this card while it spins.
            item.flopAnimStatus = FlopState.RUNNING
            // 动画结束后设置 flopped = true，禁用点击并触发回调
            scaleAnimation.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    item.flopped = true
                    item.flopAnimStatus = FlopState.STILLNESS
                    binding.flopImage.isEnabled = false
                    // The index is looked up when the sequence ends, so it gives the card's
                    // position at that moment.
                    adapter.onFlopListener.onItemSelected(adapter.items.indexOf(item))
                }
            })
        }

        /**
         * Writes the same value to both axes, so the image scales evenly.
         */
        private fun FlopItemBinding.applyScaleUpdate(anim: ValueAnimator) {
            val scale = anim.animatedValue as Float
            flopImage.scaleX = scale
            flopImage.scaleY = scale
        }

        private fun FlopItemBinding.applyScale(anim: ValueAnimator) {
            val scale = anim.animatedValue as Float
            flopImage.scaleX = scale
            flopImage.scaleY = scale
        }
    }
}
