/*
 * setupViews attaches the adapter and starts collecting the view model's tasks for the view's
 * lifetime, then asks the view model to load. Null values are skipped, and each list replaces the
 * adapter's items. Collection stops when the view is destroyed.
 */
package app.musiclist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingFragment
import databinding.MusicListBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The music list: the tracks that BriveLinViewModel reads from the bundled asset, each opening its timer page. */
class MusicListFragment : BaseBindingFragment<MusicListBinding>() {

    private val viewModel: BriveLinViewModel by viewModels()
    private val adapter by lazy { MusicAdapter(requireContext()) }

    override fun getScreenName(): String = "MusicList"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MusicListBinding =
        MusicListBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tasks.filterNotNull().collect { adapter.setItems(it, true) }
        }
        viewModel.loadTasks()
    }
}
