/*
 * Shows a full-screen dialog that dims what lies behind it and plays a raw animation resource in
 * its animation view. setupView builds an animation player, picking its decoder by API level, and
 * then plays an image request bound to binding.animationView. show first removes this instance
 * from the manager and then shows it again.
 */
package app.dialog

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.animation.AnimationBuilder
import app.animation.AnimationBuilderResult
import app.config.BaseBindingDialogFragment
import app.databinding.PlayAnimationDialogBinding
import app.image.ImageRequest
import coil.decode.ImageDecoderDecoder as ModernThemeConfig
import coil.decode.GifDecoder as ThemeConfig
import com.app.mobile.ui.core.R
import strings.StringDecoder

class PlayAnimationDialogFragment : BaseBindingDialogFragment<PlayAnimationDialogBinding>() {

    override fun getScreenName(): String {
        // Both arguments are empty, so the screen name is whatever StringDecoder returns for them.
        return StringDecoder.decode("", "")
    }

    override fun setupView() {
        // Touches outside the dialog do not close it, but back still does because cancelable stays
        // true.
        setCanceledOnTouch(false)
        setCancelable(true)

        AnimationBuilderResult.Builder(requireContext()).apply {
            animation = AnimationBuilder.Builder().also {
                // ModernThemeConfig is Coil's ImageDecoderDecoder, which relies on the platform
                // ImageDecoder added in API 28. Older devices use ThemeConfig, which is Coil's
                // GifDecoder.
                if (Build.VERSION.SDK_INT >= 28) {
                    it.setConfig(ModernThemeConfig.Factory())
                } else {
                    it.setConfig(ThemeConfig.Factory())
                }
            }.build()
        }.build().let { animationBuilderResult ->
            animationBuilderResult.play(
                ImageRequest.ImageRequestBuilder(binding.animationView.context)
                    .apply { resId = R.raw.play_animation }
                    .into(binding.animationView)
                    .build()
            )
        }

    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PlayAnimationDialogBinding {
        return PlayAnimationDialogBinding.inflate(inflater, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing this instance first means a repeat call does not try to add the same
            // fragment twice. Any exception from either step is printed and swallowed, so in that
            // case the dialog just does not appear.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
