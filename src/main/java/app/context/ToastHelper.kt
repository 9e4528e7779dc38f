package app.context

import app.bridge.AppContextHolder
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import com.app.mobile.ui.core.R
import toast.ToastController
import toaststyle.AppToastStyle

object ToastHelper {
    init {
        ToastController.setStyle(AppToastStyle())
        val context = AppContextHolder.appContext!!
        ToastController.setGravity(Gravity.TOP, 0, context.resources.getDimension(R.dimen.toast_y_offset).toInt() , 0f, 0f)
    }

    fun showToastRes(@StringRes messageResId: Int) {
        ToastController.showResource(messageResId)
    }
    fun showToast(message: String?) {
        ToastController.showText(message)
    }

    fun showCustomToast(context: Context,layoutId:Int){
        val toast = Toast(context)
        toast.view = LayoutInflater.from(context)
            .inflate(layoutId, null)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
