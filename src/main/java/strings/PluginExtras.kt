package strings

import adsdk.ExtraMapSource

/**
 * 数据映射提供器，提供 extra / headers 两组自定义数据，当前均为空。
 */
class PluginExtras : ExtraMapSource {

    /**
     * 获取 extra 字段的自定义数据
     */
    override fun getExtras(): Map<String, Any> {
        val extra = mutableMapOf<String, Any>()
        return extra
    }

    /**
     * 获取 headers 字段的自定义数据
     */
    override fun getHeaders(): Map<String, Any> {
        val headers = mutableMapOf<String, Any>()
        return headers
    }
}
