package app.config2

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import app.config.BaseBindingFragment
import app.config.LoadCallback
import strings.StringDecoder
import app.context.ToastHelper
import app.context.ToastStyle as ToastType
import app.ui.binding3.SpinnerBinding
import neo.android.ctscroge.tjb.R

/**
 * SpinnerFragment shows a drop-down list of province names.
 * The button opens DetailActivity with the position of the selected entry.
 */
class SpinnerFragment : BaseBindingFragment<SpinnerBinding>(), LoadCallback<Any?> {

    private var spinnerAdapter: ArrayAdapter<String>? = null  // Spinner Adapter (bridge between UI and data)
    private var selectedPosition: Int = 0                     // Currently selected index
    private var selectedName: String = ""                     // Name of selected item

    // ViewModel that supplies the spinner's data
    private val viewModel: ConfigViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SpinnerBinding {
        // Creates binding for this fragment
        return SpinnerBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Sets up this screen
        viewModel.httpState = this   // Tell ViewModel about this fragment
        viewModel.refreshIfExpired()   // Ask the ViewModel to refresh its data
        populateSpinner()              // Fill the dropdown list with provinces
        setupClickListener()           // Add button click listener
    }

    override fun getScreenName(): String {
        // Identifies this screen
        return StringDecoder.decode("", "")
    }

    /**
     * Fills the Spinner (dropdown) with province names from ViewModel data.
     */
    private fun populateSpinner() {
        val provinces = ArrayList<String>()           // Temporary list for province names
        val itemList = viewModel.loadItems()          // Get all data from ViewModel

        if (itemList != null) {
            for (item in itemList) {
                item!!.province?.let {
                    provinces?.add(it)  // Add each province name to list
                }
            }

            if (provinces != null) {
                // Create a simple adapter with layout id  AaAaaa5a750 to display items in the spinner
                spinnerAdapter = ArrayAdapter(
                    requireActivity(),
                    R.layout.AaAaaa5a750,
                    provinces
                )

                // Attach adapter to the spinner (so it shows the provinces)
                binding.spinner.adapter = spinnerAdapter

                // Handle what happens when user selects an item
                binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,  // The spinner
                        view: View?,              // Selected view
                        position: Int,            // Selected position
                        id: Long                  // Row id
                    ) {
                        selectedName = provinces[position] // Save name of selected province
                        selectedPosition = position        // Save position
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Nothing happens if nothing is selected
                    }
                }
            }
        }
    }

    /**
     * Sets up the click listener for the button.
     * When the button is clicked, it calls launchNextActivity().
     */
    private fun setupClickListener() {
        binding.button.setOnClickListener { view ->
            launchNextActivity(view)
        }
    }

    /**
     * Opens the DetailActivity and passes the selected position.
     */
    private fun launchNextActivity(view: View) {
        val intent = Intent(requireActivity(), DetailActivity::class.java)
        // Sends the selected index to the next screen
        intent.putExtra(StringDecoder.decode("", ""), selectedPosition)
        startActivity(intent)  // Start the new screen
    }

    /**
     * Refreshes the spinner with the current data.
     */
    fun onDataLoaded(data: Unit) {
        populateSpinner()
    }

    override fun fail() {
        // Called when something fails
        ToastHelper.show("", "", ToastType.ERROR)
    }

    override fun onSuccess(o: Any?) {
        // Refreshes the spinner with the current data
        populateSpinner()
    }
}
