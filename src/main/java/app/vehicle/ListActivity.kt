/*
 * Lists vehicles from VehicleViewModel in a RecyclerView, lets the user make one current or delete
 * it, and opens MaintenanceRecordActivity to add one. setupContent must build the adapter before
 * observeList starts collecting, since the collector writes into the lateinit adapter.
 */
package app.vehicle

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.BaseSearchActivity
import app.ui.binding3.CountMoney
import app.window.applyInsets
import kotlinx.coroutines.launch
import strings.Strings

class ListActivity : BaseSearchActivity() {

    override val binding: CountMoney by lazy { CountMoney.inflate(layoutInflater) }
    override val viewModel: VehicleViewModel by viewModels()
    private lateinit var adapter: MaintenanceAdapter

    override fun getScreenName() = Strings.decode("", "")

    override fun setupContent() {
        applyInsets(true)
        bindCloseButton()
        setupRecyclerView()
        bindAddButton()
        observeList()
    }

    private fun observeList() {
        lifecycleScope.launch {
            // Each emitted list is handed whole to the adapter; collection runs until
            // lifecycleScope is cancelled with the activity.
            viewModel.vehicles.collect { list -> adapter.setItems(list,true) }
        }
    }

    private fun bindCloseButton() {
        binding.closeButton.setOnClickListener { _: View ->
            finish()
        }
    }

    private fun setupRecyclerView() {
        adapter = MaintenanceAdapter(this).apply {
            onCurrentClick={ viewModel.activateVehicle(it) }
            onDetailClick={ viewModel.deleteVehicle(it) }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun bindAddButton() {
        binding.addButton.setOnClickListener { _: View ->
            startActivity(Intent(this, MaintenanceRecordActivity::class.java))
        }
    }



    override fun onResume() {
        super.onResume()
        // Fires on every resume, including the return from MaintenanceRecordActivity, so the list
        // can be refetched after an add.
        viewModel.emitRefresh()
    }
}
