/*
 * Maps a fixed set of platform ids to PlatformConfig objects, taking each name from ClusterManager
 * the first time the map is read. Callers look platforms up through getPlatform, which returns
 * null for a null id or an id missing from the table.
 */
package ad.platform

import app.bridge.ClusterManager
import app.platform.PlatformConfig
import strings.StringDecoder

/**
 * 平台注册表：硬编码平台配置
 *
 */
object PlatformRegistry {
    /**
     * Each key is decoded once, when the object is first initialized.
     */
    @JvmField val key1=StringDecoder.decode("","")
    @JvmField val key2=StringDecoder.decode("","")
    @JvmField val key3=StringDecoder.decode("","")
    @JvmField val key4=StringDecoder.decode("","")
    @JvmField val key5=StringDecoder.decode("","")
    @JvmField val key6=StringDecoder.decode("","")
    @JvmField val key7=StringDecoder.decode("","")

    /**
     * Lazy, so ClusterManager.instance is first queried on first access; 1000 takes a fixed name
     * instead.
     */
    val platformMap: Map<Int, PlatformConfig> by lazy {
        mapOf(
            1 to PlatformConfig(1, ClusterManager.instance.getPlatformName(1)),
            2 to PlatformConfig(2, ClusterManager.instance.getPlatformName(2)),
            3 to PlatformConfig(3, ClusterManager.instance.getPlatformName(3)),
            5 to PlatformConfig(5, ClusterManager.instance.getPlatformName(5)),
            9 to PlatformConfig(9, ClusterManager.instance.getPlatformName(9)),
            1002 to PlatformConfig(1002, ClusterManager.instance.getPlatformName(1002)),
            1001 to PlatformConfig(1001, ClusterManager.instance.getPlatformName(1001)),
            1003 to PlatformConfig(1003, ClusterManager.instance.getPlatformName(1003)),
            1000 to PlatformConfig(1000, "")
        )
    }



    /**
     * 根据平台ID获取平台配置
     */
    fun getPlatform(platformId: Int?): PlatformConfig? {
        // Example: getPlatform(4) returns null, since 4 is not a key.
        return platformId?.let { platformMap[it] }
    }


}
