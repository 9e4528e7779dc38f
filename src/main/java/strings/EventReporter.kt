package strings

import ad.manager.AdEventListener
import app.analytics.EventTracker

/**
 * 事件分析桥接器，将广告库的事件转发到统计系统。
 */
class EventReporter : AdEventListener {
    /**
     * 广告事件发生时调用
     * @param event 事件名称
     */
    override fun onEvent(event: String) {
        // 其余参数使用默认值
        EventTracker.instance.trackEvent(event)
    }
}
