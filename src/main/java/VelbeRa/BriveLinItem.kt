/*
 * Immutable pair of Int values, iconRes and textRes, with data-class equality.
 */
package VelbeRa

data class BriveLinItem(val iconRes: Int, val textRes: Int)
