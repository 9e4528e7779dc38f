package app.animation

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.app.mobile.ui.core.R

object ShakeAnimations {
    /**
     * Creates a horizontal shake animation by using an {@link ObjectAnimator} and
     * {@link PropertyValuesHolder} of {@link Keyframe}s of the translateX property.
     * <p>
     * You'll notice that there are many keyframes with different fractions in order
     * to have nice control over the amplitude of the shake.
     * </p>
     *
     * @param view The {@link View} to animate.
     * @return The {@link ObjectAnimator}.
     */
    fun horizontalShake(view: View): ObjectAnimator {
        val distance = view.resources.getDimension(R.dimen.KK8102fffff)
        val pvhTranslateX = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.10f, -distance),
            Keyframe.ofFloat(0.26f, distance),
            Keyframe.ofFloat(0.42f, -distance),
            Keyframe.ofFloat(0.58f, distance),
            Keyframe.ofFloat(0.74f, -distance),
            Keyframe.ofFloat(0.90f, distance),
            Keyframe.ofFloat(1f, 0f)
        )
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500)
    }

    /**
     * Creates an ObjectAnimator with {@link PropertyValuesHolder}s for scaling
     * and rotation with the default shake amount.
     *
     * @param view Target {@link View}
     * @return The ObjectAnimator
     */
    fun shake(view: View): ObjectAnimator? {
        return wobble(view, 1f)
    }

    /**
     * Creates an ObjectAnimator with {@link PropertyValuesHolder}s for scaling
     * and rotation to create multiple "shake" amounts.
     *
     * @param view        Target {@link View}
     * @param shakeFactor The scale factor that controls the {@link View} shake amount. A value of
     * 1 is the default shake amount and values less than 1 represent
     * shakes less than the default.
     * @return The ObjectAnimator
     */
    fun wobble(view: View, shakeFactor: Float): ObjectAnimator {
        val pvhScaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.1f, 0.9f),
            Keyframe.ofFloat(0.2f, 0.9f),
            Keyframe.ofFloat(0.3f, 1.1f),
            Keyframe.ofFloat(0.4f, 1.1f),
            Keyframe.ofFloat(0.5f, 1.1f),
            Keyframe.ofFloat(0.6f, 1.1f),
            Keyframe.ofFloat(0.7f, 1.1f),
            Keyframe.ofFloat(0.8f, 1.1f),
            Keyframe.ofFloat(0.9f, 1.1f),
            Keyframe.ofFloat(1.0f, 1f)
        )

        val pvhScaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.1f, 0.9f),
            Keyframe.ofFloat(0.2f, 0.9f),
            Keyframe.ofFloat(0.3f, 1.1f),
            Keyframe.ofFloat(0.4f, 1.1f),
            Keyframe.ofFloat(0.5f, 1.1f),
            Keyframe.ofFloat(0.6f, 1.1f),
            Keyframe.ofFloat(0.7f, 1.1f),
            Keyframe.ofFloat(0.8f, 1.1f),
            Keyframe.ofFloat(0.9f, 1.1f),
            Keyframe.ofFloat(1.0f, 1f)
        )

        val pvhRotation = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(
                0.1f,
                -3f * shakeFactor
            ),
            Keyframe.ofFloat(
                0.2f,
                -3f * shakeFactor
            ),
            Keyframe.ofFloat(
                0.3f,
                3f * shakeFactor
            ),
            Keyframe.ofFloat(
                0.4f,
                -3f * shakeFactor
            ),
            Keyframe.ofFloat(
                0.5f,
                3f * shakeFactor
            ),
            Keyframe.ofFloat(
                0.6f,
                -3f * shakeFactor
            ),
            Keyframe.ofFloat(
                0.7f,
                3f * shakeFactor
            ),
            Keyframe.ofFloat(
                0.8f,
                -3f * shakeFactor
            ),
            Keyframe.ofFloat(
                0.9f,
                3f * shakeFactor
            ),
            Keyframe.ofFloat(1.0f, 0f)
        )

        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            pvhScaleX,
            pvhScaleY,
            pvhRotation
        )
            .setDuration(1000)
    }

    val instance: ShakeAnimations get() = this
}
