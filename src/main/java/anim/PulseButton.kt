/*
 * Makes a button pulse by scaling itself with a cached AnimatorSet of two ObjectAnimators, built
 * on the first startPulse call. Each start posts a handler message that calls startPulse again,
 * repeating until stopPulse removes it and cancels the set. In style 2, an end listener alternates
 * a replay of the pulse with a gentler follow-up set.
 */
package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import strings.Strings

/*
* A mild pulse button with max zoom 10 percent (style 2) or 15 percent
* */
class PulseButton : AppCompatButton {

    /**
     * Also read on every start to pick the lag, so changing it after the first pulse alters timing
     * but not the cached animation.
     */
    private var useStyle2 = false
    private var pulseSet: AnimatorSet? = null
    private var followUpSet: AnimatorSet? = null
    /**
     * Toggled by the style-2 end listener: false means the next end replays the pulse, true means
     * it plays the follow-up.
     */
    private var pendingRestart = false
    private var zoomInterval = 2500L

    /**
     * Any message it receives, such as the what-0 one posted by startPulse, starts the next pulse.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            startPulse()
        }
    }


    constructor(context: Context?) : super(context!!) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {}

    fun setUseStyle2(useStyle2: Boolean) {
        this.useStyle2 = useStyle2
    }

    fun setZoomInterval(zoomInterval: Long) {
        this.zoomInterval = zoomInterval
    }

    fun startPulse() {
        if (pulseSet == null) {
            if(useStyle2){
                val evenZoomIn = ObjectAnimator.ofFloat(this, Strings.StringDecoder.decode("",""), 1.00f, 1.10f, 0.97f, 1.02f, 1.00f)
                val evenZoomInWidth = ObjectAnimator.ofFloat(this, Strings.StringDecoder.decode("",""), 1.00f, 1.10f, 0.97f, 1.02f, 1.00f)
                evenZoomIn.interpolator = LinearInterpolator()
                evenZoomInWidth.interpolator = LinearInterpolator()
                pulseSet = AnimatorSet()
                pulseSet!!.playTogether(evenZoomIn, evenZoomInWidth)
                pulseSet!!.duration = 500
                pulseSet!!.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (followUpSet == null) {
                            val evenZoomInEndUp = ObjectAnimator.ofFloat(this@PulseButton, Strings.StringDecoder.decode("",""), 1.00f, 1.08f, 0.97f, 1.025f, 1.00f)
                            val evenZoomInWidthEndUp = ObjectAnimator.ofFloat(this@PulseButton, Strings.StringDecoder.decode("",""), 1.00f, 1.08f, 0.97f, 1.025f, 1.00f)
                            evenZoomInEndUp.interpolator = LinearInterpolator()
                            evenZoomInWidthEndUp.interpolator = LinearInterpolator()
                            followUpSet =
                                AnimatorSet()
                            followUpSet!!.playTogether(evenZoomInEndUp, evenZoomInWidthEndUp)
                            followUpSet!!.duration = 600
                        }
                        // Trace: the first end sees false, replays the pulse after 150 ms and sets
                        // true; that replay's end sees true, clears it and plays the follow-up
                        // after 200 ms, which has no listener, ending the chain.
                        if (pendingRestart) {
                            pendingRestart = false
                            handler.postDelayed({
                                followUpSet!!.start()
                            },200)
                        }else {
                            handler.postDelayed({
                                pulseSet!!.start()
                            },150)
                            pendingRestart = true

                        }
                        //Use handler to introduce time lag
                    }
                })
            }else{
                // Each animator goes 1.0 to 1.15 and back, played twice by repeatCount 1; the
                // set's duration of 1000 is given to each child, so a pulse runs 2000 ms.
                val evenZoomIn = ObjectAnimator.ofFloat(this, Strings.StringDecoder.decode("",""), 1.0f, 1.15f, 1.0f)
                val evenZoomInWidth = ObjectAnimator.ofFloat(this, Strings.StringDecoder.decode("",""), 1.0f, 1.15f, 1.0f)
                evenZoomIn.repeatCount = 1
                evenZoomInWidth.repeatCount = 1
                pulseSet = AnimatorSet()
                pulseSet!!.interpolator = LinearInterpolator()
                pulseSet!!.playTogether(evenZoomIn, evenZoomInWidth)
                (pulseSet)!!.duration = 1000
            }

        }
        // A call while the set is still running neither restarts it nor posts another message.
        if (pulseSet!!.isStarted) {
            return
        }
        pulseSet!!.start()
        val t = 2000 - (if(useStyle2) 550 else 0) //actually uses 1450 for style 2
        // With the default 2500 ms interval, style 1 waits 2500 + 2000 = 4500 ms and style 2 waits
        // 2500 + 1450 = 3950 ms before the next pulse.
        handler.sendEmptyMessageDelayed(0, (zoomInterval + t))
    }


    fun stopPulse(){
        handler.removeMessages(0)
        if(pulseSet != null)
            if(pulseSet!!.isStarted)
                pulseSet!!.cancel()
    }
}
