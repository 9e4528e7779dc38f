/*
 * Keeps the home screen's function items in a StateFlow that starts empty. loadItems picks one of
 * two code lists by readiness and ad-free status, then publishes the mapped AdSlotConfig list.
 */
package app.dialog2

import android.app.Application
import app.reward.dialog.AdFreeChecker
import app.config.StringViewModel as BaseViewModel
import app.readiness.ReadinessChecker
import kotlinx.coroutines.flow.MutableStateFlow
import strings.StringDecoder

/**
 * 首页功能列表 ViewModel
 */
class HomeViewModel(application: Application) :
    BaseViewModel(application) {
    val items = MutableStateFlow<List<AdSlotConfig>>(emptyList())

    /**
     * 加载首页功能项列表
     *
     * 已就绪且未处于免广告状态时使用第一组功能，否则使用第二组功能。
     */
    fun loadItems() {
        val item: List<String> = when {
            // The first list needs checkReady() to be true and isAdFree() to be false. If either
            // fails, the second list is used.
            ReadinessChecker.checkReady() && !AdFreeChecker.isAdFree() -> listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )

            else -> listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
        }
        // Replaces the whole list in one assignment, which collectors of items then receive.
        items.value = FunctionItemMapper.toItems(item)
    }
}
