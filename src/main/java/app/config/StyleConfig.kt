/*
 * Holds one shared interval and a nullable list of possibly null style entries.
 */
package app.config

data class StyleConfig(
    val interval: Int,

    val styles: List<StyleItem?>?
)
