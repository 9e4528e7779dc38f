/*
 * Overridable privacy values; base getters return empty text, false, null or zero, so subclasses
 * override only what they supply.
 */
package app.bridge

open class PrivacyConfig {
    open val location: String
        get() = ""

    open val isLocationAllowed: Boolean
        get() = false

    open val macAddress: String
        get() = ""

    open val oaid: String
        get() = ""

    open val deviceId: String
        get() = ""

    open val userAgent: String
        get() = ""

    open val androidId: String
        get() = ""

    open val imei: String
        get() = ""

    /**
     * Null rather than an empty list when not overridden, so readers must handle null.
     */
    open val permissionList: List<String>?
        get() = null

    open val minSdkVersion: Int
        get() = 0

    open val maxSdkVersion: Int
        get() = 0
}
