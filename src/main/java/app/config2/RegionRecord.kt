/*
 * Immutable string data for one region, with a province that can change.
 */
package app.config2

/**
 * Only province can be reassigned; province and type92 may be null.
 */
data class RegionRecord(
    var province: String?,
    val type98: String,
    val updateTime: String,
    val type89: String,
    val type0: String,
    val type95: String,
    val type92: String?
)
