/*
 * Holds one vehicle record with usage figures, a current flag and maintenance flags.
 */
package app.vehicle

data class Page(
    val id: String,
    val time: String,
    val name: String,
    val number: String,
    val insuranceDate: String,
    val useDays: Long,
    val oilAmount: Float,
    val isCurrent: Boolean,
    val maintenanceStatus: MaintenanceItems
)
