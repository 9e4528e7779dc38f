/*
 * Shows a small dialog at the top center with the splash layout, then closes it after 3.5 seconds.
 * The dialog cannot be focused or cancelled. onCreate sets the window style, content and timer,
 * and onStart later sizes and offsets the window from dimension resources.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.LifecycleScopeHelper
import app.ui.binding3.DialogSplashBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

class SplashDialog(private val activity: Activity) :
    Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.apply {
            // 进入动画
            windowAnimations = R.style.A188uAuu5uu
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL // 顶部居中
        }
        // Zero dim and FLAG_NOT_FOCUSABLE leave the activity behind it visible, and input still
        // goes to that activity.
        window?.setDimAmount(0f)
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // Must come before setContentView, because Android throws if window features are requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // 使用 ViewBinding 设置内容
        val inflater = LayoutInflater.from(context)
        setContentView(
            DialogSplashBinding.inflate(
                inflater
            ).root
        )

        // 透明背景
        window?.setBackgroundDrawable(ColorDrawable(0))

        // 3.5 秒后在 Activity 仍存活时自动关闭
        val owner = ProcessLifecycleOwner.get()
        // The timer runs in a scope tied to the process lifecycle owner, not to the dialog. It
        // keeps running even if the dialog is dismissed earlier.
        LifecycleScopeHelper.lifecycleScopeOf(
            "",
            "",
            owner,
            owner
        )
            .launch {
                delay(3500)
                // Skips dismiss once the activity is finishing or destroyed, because its window
                // may already be gone.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dismiss()
                }
            }

    }

    override fun onStart() {
        super.onStart()
        // getDimension returns pixels as a float, and toInt truncates them. y shifts the dialog
        // down from the top gravity set in onCreate.
        window?.attributes?.apply {
            height = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.JvJvvv8241v).toInt()
            width = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.FFkk37kkk).toInt()
            y = context.resources.getDimension(R.dimen.JvJvvvvvvvv).toInt()
        }
    }
}
