/*
 * Shows a grid of function cards and routes each tap. setupViews fills the adapter once, putting
 * the shared HomeViewModel's current items first and the fixed PAGE_CARDS after them, all in
 * white. A tap comes back through onFuncSelected with the card's alias. Known aliases open a
 * hosted fragment page, an activity or the reward dialog. Any other alias is posted on the event
 * bus as a FunctionName for its listeners.
 */
package app.dialog2

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import adui.BaseAdFragment
import adui.FuncAdapter
import adui.FuncClickListener
import adui.FuncItem
import VelviTo.FlopFragment
import app.calendar2.CheckInActivity
import app.config.FunctionName
import app.levelreward.ProfileFragment
import app.musiclist.MusicListFragment
import app.reward.AdRewardDialog
import app.webview.WebFragment
import com.app.mobile.ui.core.FragmentHostActivity
import com.app.mobile.ui.pwheel.PwheelFragment
import com.app.mobile.ui.qa.QuizFragment
import com.dravorio.mobile.ui.crossword.CrosswordFragment
import databinding.FragmentFunctionBinding
import eventbus.EventBus
import eventbus.EventBus as EventBusProvider
import neo.android.ctscroge.tjb.R
import strings.HostActivity
import strings.StringDecoder

/**
 * 首页功能宫格：标签页的卡片切换到该页，其余卡片打开各自的页面或弹窗
 */
class FunctionFragment : BaseAdFragment<FragmentFunctionBinding>(), FuncClickListener {

    /**
     * Scoped to the activity, so this grid reads the same items as the activity and its other
     * fragments.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Lazy because requireContext throws before the fragment is attached; it is first touched in
     * setupViews.
     */
    private val adapter: FuncAdapter by lazy { FuncAdapter(requireContext(), this) }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFunctionBinding =
        FragmentFunctionBinding.inflate(inflater, container, false)

    override fun setupViews() {
        super.setupViews()
        binding.recyclerView.adapter = adapter
        // Reads the items' value once, so later changes to viewModel.items do not refresh the
        // grid. View-model cards come first: with three items, the quiz card lands in fourth
        // place.
        adapter.setItems(viewModel.items.value.map {
            // Every card gets 0 and an empty string in its third and fifth slots and white as its
            // color. Only the alias, icon and title vary.
            FuncItem(it.code, it.icon, 0, getString(it.title), "", Color.WHITE)
        } + PAGE_CARDS.map { (alias, icon, title) ->
            FuncItem(alias, icon, 0, getString(title), "", Color.WHITE)
        }, true)
    }

    override fun onFuncSelected(funcAlias: String) {
        // An alias equal to one of the constants is handled here even if it came from the view
        // model. A view-model code of "quiz", for example, opens the quiz page instead of being
        // posted on the bus.
        when (funcAlias) {
            QUIZ -> host(QuizFragment::class.java)
            FLOP -> host(FlopFragment::class.java)
            WHEEL -> host(PwheelFragment::class.java)
            CROSSWORD -> host(CrosswordFragment::class.java)
            PROFILE -> host(ProfileFragment::class.java)
            MUSIC -> host(MusicListFragment::class.java)
            WEB -> host(WebFragment::class.java)
            CHATS -> startActivity(Intent(requireContext(), HostActivity::class.java))
            CHECK_IN -> CheckInActivity.launch(requireContext())
            // The alias doubles as the fragment tag, so the dialog sits under "sign_in" in the
            // child fragment manager.
            SIGN_IN -> AdRewardDialog.newInstance().show(childFragmentManager, funcAlias)
            else -> EventBusProvider.get(EventBus::class.java).post(FunctionName::class.java.name, FunctionName(funcAlias), 0L)
        }
    }

    // The host names the page by its fragment's name
    private fun host(page: Class<*>) = FragmentHostActivity.start(requireContext(), page, page.name)

    /**
     * Each constant is both a card's alias in PAGE_CARDS and a branch in onFuncSelected, so
     * renaming one changes both.
     */
    companion object {
        const val QUIZ = "quiz"
        const val FLOP = "flop"
        const val WHEEL = "wheel"
        const val CROSSWORD = "crossword"
        const val PROFILE = "profile"
        const val CHATS = "chats"
        const val CHECK_IN = "check_in"
        const val SIGN_IN = "sign_in"
        const val MUSIC = "music"
        const val WEB = "web"

        // The pages that no tab holds: alias, icon, title
        val PAGE_CARDS = listOf(
            Triple(QUIZ, R.drawable.func_quiz, R.string.func_quiz),
            Triple(FLOP, R.drawable.func_flop, R.string.func_flop),
            Triple(WHEEL, R.drawable.func_wheel, R.string.func_wheel),
            Triple(CROSSWORD, R.drawable.func_crossword, R.string.func_crossword),
            Triple(PROFILE, R.drawable.func_profile, R.string.func_profile),
            Triple(CHATS, R.drawable.func_chats, R.string.func_chats),
            Triple(CHECK_IN, R.drawable.func_check_in, R.string.func_check_in),
            Triple(SIGN_IN, R.drawable.func_sign_in, R.string.func_sign_in),
            Triple(MUSIC, R.drawable.func_music, R.string.func_music),
            Triple(WEB, R.drawable.func_web, R.string.func_web),
        )
    }
}
