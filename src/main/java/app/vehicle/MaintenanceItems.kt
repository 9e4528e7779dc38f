/*
 * Holds eight independent yes/no flags for kinds of maintenance, each defaulting to false.
 */
package app.vehicle

data class MaintenanceItems(
    val wash: Boolean = false,
    val tire: Boolean = false,
    val oilChange: Boolean = false,
    val oilFilter: Boolean = false,
    val airFilter: Boolean = false,
    val airConditioner: Boolean = false,
    val repair: Boolean = false,
    val other: Boolean = false
)
