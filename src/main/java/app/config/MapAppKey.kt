package app.config

/**
 * mapAppKey 配置类
 */
data class MapAppKey(
    val mapAppKey: String
)
