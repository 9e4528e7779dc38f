/*
 * Feeds a ViewPager2 with one page per AdSlotConfig in items, building each page's fragment from
 * its code through FunctionItemMapper.createBinding.
 */
package app.dialog2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import neo.android.ctscroge.tjb.main.MainActivity

class FunctionPagerAdapter(
    activity: MainActivity // 注意：用 Activity，而非具体 Fragment 子类型
) : FragmentStateAdapter(activity) {

    /** 以 List<AdSlotConfig> 为数据源 */
    var items: List<AdSlotConfig> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        // Assumes position is below items.size, which holds only while getItemCount reflects the
        // current list.
        val item = items[position]

        // 每次创建新的 BaseBindingFragment 作为 Fragment
        return FunctionItemMapper.createBinding(item.code)

    }
}
