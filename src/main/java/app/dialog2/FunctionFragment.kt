package app.dialog2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import adui.BaseAdFragment
import adui.FuncAdapter
import adui.FuncClickListener
import adui.FuncItem
import app.config.FunctionName
import databinding.FragmentFunctionBinding
import eventbus.EventBus
import eventbus.EventBus as EventBusProvider
import strings.StringDecoder

/**
 * 首页功能宫格：每张卡片对应一个功能页，点击后切换到该页
 */
class FunctionFragment : BaseAdFragment<FragmentFunctionBinding>(), FuncClickListener {

    private val viewModel: HomeViewModel by activityViewModels()
    private val adapter: FuncAdapter by lazy { FuncAdapter(requireContext(), this) }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFunctionBinding =
        FragmentFunctionBinding.inflate(inflater, container, false)

    override fun setupViews() {
        super.setupViews()
        binding.recyclerView.adapter = adapter
        adapter.setItems(viewModel.items.value.map {
            FuncItem(it.code, it.icon, 0, getString(it.title), "", Color.WHITE)
        }, true)
    }

    override fun onFuncSelected(funcAlias: String) {
        EventBusProvider.get(EventBus::class.java).post(FunctionName::class.java.name, FunctionName(funcAlias), 0L)
    }
}
