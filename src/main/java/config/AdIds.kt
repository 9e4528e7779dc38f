package config

import ad.platform.PlatformRegistry

/** Ad ids that come with the ad strategy's platform list. */
object AdIds {
    /** Baidu's app id, which its content (CPU) feed is requested under. */
    fun cpuAppId(): String = PlatformRegistry.getPlatform(3)?.platformAppId.orEmpty()
}
