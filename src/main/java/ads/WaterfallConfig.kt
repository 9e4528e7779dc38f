/*
 * Wraps an optional list of AdInfo entries that form a waterfall.
 */
package ads

data class WaterfallConfig(val waterfall: MutableList<AdInfo>?)
