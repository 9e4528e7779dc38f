/*
 * Rounds a Float to the given decimals, one by default, by widening it to Double first.
 */
package luckydraw

import app.context.roundDouble

internal fun Float.roundDouble(decimals: Int = 1): Double = toDouble().roundDouble(decimals)
