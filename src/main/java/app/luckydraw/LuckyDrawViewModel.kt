/*
 * Runs a 3×3 lucky-draw grid: init fills nine prizes whose list positions are the grid cells, and
 * spin animates a marquee around the eight outer cells, publishing the lit cell through highlight
 * and calling back when the animation stops.
 */
package app.luckydraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateDecelerateInterpolator
import app.config.LifecycleScopeHelper as LifecycleScopes
import app.config.StringViewModel as BaseViewModel
import app.dialog.Callback2
import kotlinx.coroutines.flow.MutableStateFlow

class LuckyDrawViewModel(application: Application) : BaseViewModel(application) {

    // 奖品列表（8个非中心位置 + 1个中心位置）
    val prizes = MutableStateFlow<List<CashPrize>>(mutableListOf())

    // 当前高亮位置
    val highlight = MutableStateFlow(-1)

    // 跑马灯顺时针顺序：左上→上→右上→右→右下→下→左下→左，中心不参与跑动
    private val cellOrder = arrayOf(0, 1, 2, 5, 8, 7, 6, 3).toList()

    init {
        prizes.value = mutableListOf(
            CashPrize(2000, true),   // 0 左上角
            CashPrize(100, true),    // 1 上
            CashPrize(0, true),      // 2 右上
            CashPrize(30, true),     // 3 左
            CashPrize(0, false),     // 4 中心
            CashPrize(200, true),    // 5 右
            CashPrize(300, true),    // 6 左下
            CashPrize(1000, true),   // 7 下
            CashPrize(0, true)       // 8 右下
        )
    }

    fun spin(endCashNum: Int, luckyDrawCallback: Callback2) {
        // endCashNum 为 0 时，在跑马灯经过的金额为 0 的格子（2、8）中随机选一个；中心 4 不参与跑动
        val targetIndex = if (endCashNum != 0) {
            // First match wins, so an amount repeated among the outer cells would always stop on
            // the earlier one.
            prizes.value.firstOrNull { it.cashNum == endCashNum }?.let {
                prizes.value.indexOf(it)
            } ?: -1
        } else {
            // listOf(2, 8).random() 随机选择一个
            listOf(2, 8).random()
        }
        val cellIndex = cellOrder.indexOf(targetIndex)

        // 转4圈 + 最终停留在目标位置
        val n = cellOrder.size
        // Example: 200 is grid cell 5 at cellOrder position 3, so totalSteps = 8*4+3 = 35 and the
        // last step, 35 % 8 = 3, lights grid cell 5.
        val totalSteps = n * 4 + cellIndex

        ValueAnimator.ofInt(totalSteps).apply {
            addUpdateListener {
                val stepIndex = it.animatedValue as Int
                // Modulo wraps each step back onto the eight-cell loop, so the center cell 4 is
                // never highlighted.
                highlight.value = cellOrder[stepIndex % n]
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = 4000L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Notifies the caller when the marquee stops; on Android a cancelled animator
                    // also reaches this end callback.
                    luckyDrawCallback.onFinished()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    fun onSpinResult(endCashNum: Int) {
    }
}
