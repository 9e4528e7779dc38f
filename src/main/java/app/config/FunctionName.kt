package app.config

/**
 * 函数名配置类
 */
data class FunctionName(
    val functionName: String
)
