package ad.dialog

import androidx.viewbinding.ViewBinding
import app.config.BaseBindingDialogFragment

/**
 * 带 ViewBinding 的基类
 */
abstract class BaseBindingActivity<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    /**
     * 初始化视图
     */
    abstract override fun initView()

    fun enableFirstTask() {
        FirstTaskManager.enabled = true
    }
}
