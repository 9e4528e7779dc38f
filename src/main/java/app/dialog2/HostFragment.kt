/*
 * Binds the chat list screen. setupViews attaches a lazily made adapter and fills it once with the
 * current value of the fragment-scoped AppListViewModel's state. Later changes to that state are
 * not shown until the view is set up again.
 */
package app.dialog2

import ObdaDex.AppListViewModel
import ObdaDex.MessageAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.config.BaseBindingFragment
import databinding.ChatListBinding

/** The page that HostActivity hosts: the list of red-packet group chats, each opening its MessageActivity. */
class HostFragment : BaseBindingFragment<ChatListBinding>() {

    private val viewModel: AppListViewModel by viewModels()
    private val adapter by lazy { MessageAdapter(requireContext()) }

    override fun getScreenName(): String = "ChatList"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ChatListBinding =
        ChatListBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        adapter.setItems(viewModel.appListState.value, true)
    }
}
