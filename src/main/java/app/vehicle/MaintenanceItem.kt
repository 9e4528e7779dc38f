/*
 * Holds one maintenance record; any instance created without an explicit id gets a fresh random
 * UUID string as its id.
 */
package app.vehicle

import java.util.UUID

data class MaintenanceItem(
    val id: String = UUID.randomUUID().toString(),
    val time: String = "",
    val name: String = "",
    val number: String = "",
    val insuranceDate: String = "",
    val useDays: Long = 0,
    val oilAmount: Float = 0f,
    val isCurrent: Boolean = false,
    val maintenanceStatus: MaintenanceItems = MaintenanceItems()
)
