/*
 * Holds the saved vehicles and the active vehicle as state flows for the UI. Each change method
 * launches a coroutine in the view model scope, writes through VehicleStore and then reloads both
 * flows from it. Add and delete also send a refresh event first, through emitRefresh.
 */
package app.vehicle

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.StringViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VehicleViewModel(application: Application) : BaseViewModel(application) {

    val vehicles = MutableStateFlow<List<MaintenanceItem>>(emptyList())
    private val selectedVehicle = MutableStateFlow<MaintenanceItem?>(null)
    val selectedVehicleFlow = selectedVehicle.asStateFlow()
    val refreshEventFlow: SharedFlow<Unit>
    private val refreshEvents = MutableSharedFlow<Unit>()

    init {
        loadVehicles()
        refreshEventFlow = refreshEvents.asSharedFlow()
    }

    init {
        loadVehicles()
    }

    fun addVehicle(vehicle: MaintenanceItem) {
        viewModelScope.launch {
            // The first vehicle added becomes the current one.
            val isFirst = vehicles.value.isEmpty()
            val vehicleToAdd = if (isFirst) vehicle.copy(isCurrent = true) else vehicle
            VehicleStore.addVehicle(vehicleToAdd)
            emitRefresh()
        }
    }

    fun deleteVehicle(vehicleId: String) {
        viewModelScope.launch {
            VehicleStore.removeVehicle(vehicleId)
            emitRefresh()
        }
    }

    fun loadVehicles() {
        viewModelScope.launch {
            // A null result from the store becomes an empty list, so observers never see null.
            val vehicles = VehicleStore.loadVehicles() ?: emptyList()
            this@VehicleViewModel.vehicles.emit(vehicles)

            // The list is emitted before the active vehicle, so collectors can briefly see the new
            // list with the old selection.
            val active = VehicleStore.findActiveVehicle()
            selectedVehicle.emit(active)
        }
    }

    fun emitRefresh() {
        viewModelScope.launch {
            // With no replay or buffer, emit waits until every current collector takes the event,
            // and the event is dropped if none is collecting; reloading happens only afterwards.
            refreshEvents.emit(Unit)
            loadVehicles()
        }
    }

    fun activateVehicle(vehicleId: String) {
        viewModelScope.launch {
            VehicleStore.selectVehicle(vehicleId)
            loadVehicles()
        }
    }

    fun updateStatus(vehicleId: String, status: MaintenanceItems) {
        viewModelScope.launch {
            VehicleStore.updateStatus(vehicleId, status)
            loadVehicles()
        }
    }

    fun updateAmount(vehicleId: String, amount: Float) {
        viewModelScope.launch {
            // Only writes to the store; the flows keep their old values until another call reloads
            // them.
            VehicleStore.updateAmount(vehicleId, amount)
        }
    }
}
