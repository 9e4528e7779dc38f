/*
 * Dialog fragment that lists saved withdraw records. setupViews reads a stored string from Prefs,
 * parses it with ItemParser, and feeds the resulting items to a lazily created RankAdapter on the
 * recycler view.
 */
package app.reward.dialog

import app.store.Prefs
import databinding.RewardListBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import app.wallet.ItemParser
import app.wallet.RankAdapter
import strings.StringDecoder

/**
 * 列表弹窗
 */
class RewardListDialog : BaseBindingDialogFragment<RewardListBinding>() {

    // 懒加载列表适配器
    val adapter by lazy {
        // The adapter is created on first access, and requireActivity throws if the fragment is
        // not attached. Touching adapter before attachment, for example before setupViews, would
        // fail.
        RankAdapter(requireActivity())
    }

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun getDialogWidth(): Int = resources.getDimension(com.app.mobile.ui.core.R.dimen.dialog_list_width).toInt()

    override fun getDialogHeight(): Int = resources.getDimension(com.app.mobile.ui.core.R.dimen.dialog_height).toInt()

    override fun setupViews() {
        // 关闭按钮点击事件处理
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        // 解析保存的记录，并设置适配器
        val Num = Prefs.getInstance()
            .getString(StringDecoder.decode("", ""), "")
        // A missing key yields the empty default string. If parseList returns null, the safe calls
        // below skip both the cache size and the items, leaving the list empty.
        val withdrawItemList = ItemParser.parseList(Num)
        binding.recyclerView.adapter = adapter
        // The view cache is sized to the item count, so every row can stay cached instead of being
        // rebound while scrolling.
        withdrawItemList?.items?.size?.let { binding.recyclerView.setItemViewCacheSize(it) }
        withdrawItemList?.let { adapter.addItems(it.items) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardListBinding =
        RewardListBinding.inflate(inflater, container, false)
}
