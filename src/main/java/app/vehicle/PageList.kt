/*
 * Wraps an ordered list of MaintenanceItem values as one value.
 */
package app.vehicle

data class PageList(
    val pages: List<MaintenanceItem>
)
