/*
 * Maps an Anythink network firm id to entries in PlatformRegistry: one function returns the
 * platform app key and the other returns the platform id. Both read the id with a safe call, so a
 * null ATAdInfo lands in the else branch.
 */
@file:JvmName("AnythinkAdUtils")

package ad

import ad.platform.PlatformRegistry
import com.anythink.core.api.ATAdInfo

// Anythink广告工具：提供广告平台相关的公共方法

/**
 * 根据网络ID获取平台key
 * @receiver ATAdInfo广告信息，可为null
 * @return 平台key，未匹配或广告信息为null时返回空字符串
 */
fun ATAdInfo?.getPlatformKey(): String {
    // Only firm ids 15, 8 and 22 map here, for example 8 maps to platform 2. The trailing elvis
    // turns a missing registry entry or a null app id into an empty result.
    return when (this?.getNetworkFirmId()) {
        15 -> PlatformRegistry.getPlatform(1)?.platformAppId
        8 -> PlatformRegistry.getPlatform(2)?.platformAppId
        22 -> PlatformRegistry.getPlatform(3)?.platformAppId
        else -> ""
    }?: ""
}

/**
 * 根据网络ID获取平台ID
 * @return 平台ID，未匹配时返回fallbackId（为null时返回0）
 */
fun ATAdInfo?.resolveFloorPrice(fallbackId: Int? = 0): Int{
    // Each mapped id must be registered, or the non-null assertion throws. For example, 101483
    // resolves to platform 1001's id, and an unmapped id returns fallbackId, with null becoming 0.
    return when (this?.getNetworkFirmId()) {
        15 -> PlatformRegistry.getPlatform(1)!!.platformId
        8 -> PlatformRegistry.getPlatform(2)!!.platformId
        22 -> PlatformRegistry.getPlatform(3)!!.platformId
        101603, 101483 -> PlatformRegistry.getPlatform(1001)!!.platformId
        2 -> PlatformRegistry.getPlatform(8)!!.platformId
        29 -> PlatformRegistry.getPlatform(7)!!.platformId
        28 -> PlatformRegistry.getPlatform(5)!!.platformId
        35 -> PlatformRegistry.getPlatform(1000)!!.platformId
        6 -> PlatformRegistry.getPlatform(6)!!.platformId
        else -> fallbackId ?: 0
    }
}
