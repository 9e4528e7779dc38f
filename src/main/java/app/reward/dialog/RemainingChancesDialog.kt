/*
 * Dialog fragment that shows how many chances remain, sized from dimension resources. setupViews
 * derives the count from UserManager.dailyCount and wires the close button to dismiss the dialog.
 */
package app.reward.dialog

import databinding.RemainingChancesBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import JallaRo.UserManager
import com.app.mobile.ui.core.R
import strings.StringDecoder

/**
 * 剩余次数弹窗
 */
class RemainingChancesDialog : BaseBindingDialogFragment<RemainingChancesBinding>() {

    /**
     * getDimension returns pixels as a Float, and toInt truncates any fraction; getDialogHeight
     * works the same way.
     */
    override fun getDialogWidth(): Int = resources.getDimension(R.dimen.dialog_width).toInt()

    override fun getDialogHeight(): Int = resources.getDimension(R.dimen.dialog_height).toInt()

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    /**
     * The count is (dailyCount - 7) * -1, which equals 7 - dailyCount. For example, dailyCount 3
     * shows "4", and a dailyCount above 7 shows a negative number.
     */
    override fun setupViews() {
        // 显示剩余次数
        binding.remainingText.text =
            (UserManager.dailyCount.minus(7).times(-1)).toString()

        // 关闭按钮点击事件处理
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RemainingChancesBinding =
        RemainingChancesBinding.inflate(inflater, container, false)
}
