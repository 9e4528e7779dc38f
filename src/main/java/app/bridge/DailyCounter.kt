/*
 * Keeps per-day integer counters in the Prefs store: one total, one per platform id, one per
 * platform id and slot name, and one per slot index. Every key includes the value that
 * AppContextHolder.instance.getElevenOclockMillis returns for the current time. When that value
 * changes, the keys change too, so the counts read 0 until they are incremented again. Each
 * increment method reads the count through its matching getter, builds the same key again, and
 * writes the count plus one.
 */
package app.bridge

import app.store.Prefs
import strings.StringDecoder

object DailyCounter {
    /**
     * The total key is the bucket millis as decimal text followed by this suffix. All four key
     * parts are decoded once, when the object is first accessed.
     */
    @JvmField
    val totalKeySuffix = StringDecoder.decode("", "")
    @JvmField
    val slotKeyPrefix = StringDecoder.decode("", "")
    /**
     * String.format receives platformId, millis and slot in that order, so the specifiers in this
     * format must accept those types in that order.
     */
    @JvmField
    val slotKeyFormat = StringDecoder.decode("", "")
    /**
     * String.format receives platformId and then millis for this format.
     */
    @JvmField
    val platformKeyFormat = StringDecoder.decode("", "")

    /**
     * For example, a bucket value of 1000 gives the key "1000" plus totalKeySuffix. A key that was
     * never written returns the default 0.
     */
    fun getTotalCount(): Int {
        var elevenOClockMillis = AppContextHolder.instance.getElevenOclockMillis(System.currentTimeMillis())
        var key = elevenOClockMillis.toString() + totalKeySuffix
        var kvStorageBoolean = Prefs.store()
        return kvStorageBoolean.getInt(key, 0)
    }

    fun getPlatformCount(platformId: Int): Int {
        var elevenOClockMillis = AppContextHolder.instance.getElevenOclockMillis(System.currentTimeMillis())
        var key = String.format(platformKeyFormat, platformId, elevenOClockMillis)
        var kvStorageBoolean = Prefs.store()
        return kvStorageBoolean.getInt(key, 0)
    }

    fun getSlotCount(platformId: Int, slot: String): Int {
        var elevenOClockMillis = AppContextHolder.instance.getElevenOclockMillis(System.currentTimeMillis())
        var key = String.format(slotKeyFormat, platformId, elevenOClockMillis, slot)
        var kvStorageBoolean = Prefs.store()
        return kvStorageBoolean.getInt(key, 0)
    }

    /**
     * For example, bucket 1000 and slot 3 give "1000" + slotKeyPrefix + "3". This key is built
     * apart from the ones getSlotCount formats, so the two kinds of slot counter never share a
     * value.
     */
    fun getSlotCountByIndex(slot: Int): Int {
        var elevenOClockMillis = AppContextHolder.instance.getElevenOclockMillis(System.currentTimeMillis())
        var key = elevenOClockMillis.toString() + slotKeyPrefix + slot
        var kvStorageBoolean = Prefs.store()
        return kvStorageBoolean.getInt(key, 0)
    }

    /**
     * The key built here must stay the same as the one getTotalCount builds, because the stored
     * value is the count read there plus one. On an unset key, the first call stores 1.
     */
    fun incrementTotal() {
        var totalCount = getTotalCount()
        var elevenOClockMillis = AppContextHolder.instance.getElevenOclockMillis(System.currentTimeMillis())
        var key = elevenOClockMillis.toString() + totalKeySuffix
        var kvStorageBoolean = Prefs.store()
        kvStorageBoolean.putInt(key, totalCount + 1)
    }

    fun incrementPlatform(platformId: Int) {
        var platformCount = getPlatformCount(platformId)
        var elevenOClockMillis = AppContextHolder.instance.getElevenOclockMillis(System.currentTimeMillis())
        var key = String.format(platformKeyFormat, platformId, elevenOClockMillis)
        var kvStorageBoolean = Prefs.store()
        kvStorageBoolean.putInt(key, platformCount + 1)
    }

    /**
     * Pass the same platformId and slot used with getSlotCount. A different pair formats a
     * different key and starts its own count.
     */
    fun incrementSlot(platformId: Int, slot: String) {
        var slotCount = getSlotCount(platformId, slot)
        var elevenOClockMillis = AppContextHolder.instance.getElevenOclockMillis(System.currentTimeMillis())
        var key = String.format(slotKeyFormat, platformId, elevenOClockMillis, slot)
        var kvStorageBoolean = Prefs.store()
        kvStorageBoolean.putInt(key, slotCount + 1)
    }

    fun incrementSlotByIndex(slot: Int) {
        var slotCountByIndex = getSlotCountByIndex(slot)
        var elevenOClockMillis = AppContextHolder.instance.getElevenOclockMillis(System.currentTimeMillis())
        var key = elevenOClockMillis.toString() + slotKeyPrefix + slot
        var kvStorageBoolean = Prefs.store()
        kvStorageBoolean.putInt(key, slotCountByIndex + 1)
    }
}
