/*
 * Stores MaintenanceItem records as one JSON array string in Prefs under storageKey. Every write
 * replaces the whole stored string with a serialized JSONArray. Reads go through readStoredJson
 * and pageListFromJson. updateStatus, updateAmount and selectVehicle build changed copies with
 * copy() and save the full list again.
 */
package app.vehicle

import app.store.Prefs
import org.json.JSONArray
import strings.Strings

object VehicleStore {

    @JvmField
    val storageKey: String = Strings.decode("", "")


    fun addVehicle(vehicle: MaintenanceItem) {
        val current = readStoredJson()
        // An empty store starts a new array; otherwise the item is appended after the existing
        // entries, and a repeated id is not rejected.
        val array = if (current.isEmpty()) JSONArray() else JSONArray(current)
        array.put(vehicle.toJson())
        Prefs.instance().putString(storageKey, array.toString())
    }


    fun loadVehicles(): MutableList<MaintenanceItem>? {
        // An empty stored string gives null, not an empty list.
        if (readStoredJson().isEmpty()) return null
        return pageListFromJson(readStoredJson())?.pages?.toMutableList()
    }

    fun removeVehicle(vehicleId: String) {
        val list = loadVehicles() ?: mutableListOf()
        try {
            // If no id matches, the index is -1 and removeAt throws; the catch logs it and nothing
            // is written.
            val index = list.indexOfFirst { it.id == vehicleId }
            list.removeAt(index)
            val array = JSONArray()
            list.forEach { array.put(it.toJson()) }
            Prefs.instance().putString(storageKey, array.toString())
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    fun updateStatus(vehicleId: String, status: MaintenanceItems) {
        updateVehicle(vehicleId) { it.copy(maintenanceStatus = status) }
    }

    fun updateAmount(vehicleId: String, amount: Float) {
        updateVehicle(vehicleId) { it.copy(oilAmount = amount) }
    }

    fun findActiveVehicle(): MaintenanceItem? = loadVehicles()?.firstOrNull { it.isCurrent }

    fun selectVehicle(vehicleId: String) {
        val vehicles = loadVehicles() ?: return
        // Sets the flag only on the matching id and clears it on all others; ids a, b, c with b
        // selected give false, true, false.
        val updated = vehicles.map { it.copy(isCurrent = it.id == vehicleId) }
        saveVehicles(updated)
    }

    fun updateVehicle(vehicleId: String, mutation: (MaintenanceItem) -> MaintenanceItem) {
        val vehicles = loadVehicles()?.toMutableList() ?: return
        val index = vehicles.indexOfFirst { it.id == vehicleId }
        // An unknown id leaves storage unchanged.
        if (index == -1) return
        vehicles[index] = mutation(vehicles[index])
        saveVehicles(vehicles)
    }

    fun saveVehicles(vehicles: List<MaintenanceItem>) {
        val array = JSONArray()
        vehicles.forEach { array.put(it.toJson()) }
        Prefs.instance().putString(storageKey, array.toString())
    }

    /**
     * A missing or null stored value becomes an empty string.
     */
    fun readStoredJson(): String = Prefs.instance().getString(storageKey, "").orEmpty()
}
