/*
 * Holds one in-memory count, read from Prefs with default 0 when the object is first used;
 * increment adds one and stores the new value under COUNT_KEY.
 */
package ad

import app.store.Prefs
import strings.Strings

/**
 * 计数器（单例）
 * 计数值持久化保存，初始化时读取已保存的值
 */
object ImpressionCounter {

    @JvmField
    val COUNT_KEY = Strings.decode("", "")

    @JvmField
    var count: Int = Prefs.getInstance().getInt(Strings.decode("", ""), 0)

    /**
     * 获取当前计数
     */
    fun getCount(): Int {
        return count
    }

    /**
     * 递增计数并持久化
     */
    fun increment() {
        count++
        Prefs.getInstance().putInt(COUNT_KEY, count)
    }
}
