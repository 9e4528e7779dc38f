/*
 * Holds integer platform code constants, plus a check that counts only codes above 1000 as valid.
 */
package platform.codes

/**
 * 平台码常量
 */
object PlatformCodes {
    /**
     * The check is strictly greater than 1000, so CODE_1000 itself is not valid. CODE_1001 through
     * CODE_1003 are valid, and CODE_1 through CODE_10 are not.
     */
    const val CODE_1000   = 1000
    const val CODE_1001   = 1001
    const val CODE_1002   = 1002
    const val CODE_1003   = 1003


    const val CODE_1 = 1
    const val CODE_2 = 2
    const val CODE_3 = 3
    const val CODE_4 = 4
    const val CODE_5 = 5
    const val CODE_6 = 6
    const val CODE_7 = 7
    const val CODE_8 = 8
    const val CODE_9 = 9
    const val CODE_10 = 10
    // 大于 1000 的平台码为真，null 按 0 处理
    fun isValidCode(platformCode: Int?): Boolean = (platformCode ?: 0) > 1000

}
