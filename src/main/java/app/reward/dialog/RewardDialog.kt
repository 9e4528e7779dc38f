/*
 * Shows a reward dialog that the user cannot cancel. On setup it computes the reward from
 * TaskManager and the current wallet rate, then fills in the amount, the progress bar and a
 * formatted title. Only the confirm button notifies the caller, through dismissCallback, while the
 * close button just dismisses. newInstance puts a task position into the fragment's arguments
 * bundle.
 */
package app.reward.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import app.reward.task.TaskManager
import app.wallet.WalletManager
import databinding.AdHostFragment
import strings.StringDecoder
import app.window.WindowHelper

/**
 * 奖励弹窗对话框
 * 
 * 作用：
 * - 显示奖励金额和进度条
 * - 提供确认收取奖励的功能
 * - 支持自定义关闭回调
 * 
 * 交互流程：
 * - 初始化显示奖励金额（根据任务计算）
 * - 用户点击确认按钮后关闭并执行回调
 */
class RewardDialog : BaseBindingDialogFragment<AdHostFragment>() {
    
    /**
     * Runs only after confirm, never from the close button, and defaults to a no-op.
     */
    var dismissCallback: () -> Unit = {}
    
    /**
     * 获取对话框标签
     * 用于标识这是一个奖励弹窗
     */
    override fun getDialogTag(): String = StringDecoder.decode("", "")
    
    /**
     * 初始化视图和事件处理器
     * 
     * 设置内容：
     * - 设置弹窗不可取消和不可触摸外部关闭
     * - 根据任务计算并显示奖励金额
     * - 设置进度条进度（奖励金额除以5）
     * - 显示格式化的标题
     * - 绑定关闭和确认按钮事件
     */
    override fun setupViews() {
        setCanceledOnTouch(false)
        setCancelable(false)
        
        // 1) 重新计算当前应发奖励
        val reward = CountMoney.calculateReward(
            TaskManager, 
            WalletManager.rateFlow.value
        )
        // 2) 更新顶部金币数字
        binding.amountText.text = reward.toString()
        // 3) 同步进度条（reward/5）
        binding.progressBar.progress = (reward / 5).toInt()
        // The decoded format string receives the reward as its only argument.
        binding.titleText.text = String.format(StringDecoder.decode("", ""), reward)
        
        // 关闭：弹窗直接关闭，不做其它事
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        
        // 收取奖励：关闭弹窗，回调给外部
        binding.confirmButton.setOnClickListener {
            dismissAllowingStateLoss()
            dismissCallback()
        }
    }
    
    override fun getDialogWidth(): Int {
        return -1
    }
    
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdHostFragment {
        return AdHostFragment.inflate(inflater, container, false)
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so full-screen mode is restored whenever the dialog returns to the
        // foreground.
        WindowHelper.setFullScreen(requireActivity(), true)
    }
    
    companion object {
        /**
         * 创建奖励弹窗实例
         * @param taskPosition 任务位置字符串
         * @return 奖励弹窗Fragment实例
         */
        @JvmStatic
        fun newInstance(taskPosition: String = StringDecoder.decode("", "")): RewardDialog {
            // The task position is stored in arguments under a decoded key, so it survives
            // fragment recreation along with the arguments.
            return RewardDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), taskPosition)
                }
            }
        }
    }
}
