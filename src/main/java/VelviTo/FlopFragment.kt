/*
 * Runs a nine-card flip game in a three-column grid, with an auto-flip switch and a
 * remaining-count label backed by FlopViewModel, plus two ad slots. setupViews fills the grid and
 * loads both ads. It also ties the switch and the label to the view model's flows. Tapping a card
 * goes through onItemSelected, which spends one count and opens a task dialog. If a reward arrives
 * before that dialog is dismissed, flipNext flips the card after the tapped one, but only while
 * auto-flip is on, and it deals a fresh grid once every card is flipped.
 */
package VelviTo

import app.context.ToastHelper as ErrorReporter
import app.reward.dialog.RewardListener
import adui.FragmentDialogs
import app.ads2.AdEventListener
import app.ads2.ParamChecker as AdEventReporter
import app.ads2.AdDisplay as AdObject
import ads.error.AppError
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.config.ActivityCallback
import app.config.ActivityTracker
import app.config.BaseBindingFragment
import app.config.GridSpacingItemDecoration
import app.context.ToastHelper
import app.context.setGone
import app.context.setVisible
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskDialog
import com.game.mobile.ui.flop.FlopAdapter
import databinding.FlopBinding
import strings.StringDecoder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FlopFragment : BaseBindingFragment<FlopBinding>(), ItemSelectListener {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    private val viewModel by viewModels<FlopViewModel>()

    /**
     * Lazy because requireContext only works once the fragment is attached; the fragment itself is
     * passed as the listener, so card taps arrive at onItemSelected.
     */
    private val adapter: FlopAdapter by lazy { FlopAdapter(requireContext(), this) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FlopBinding {
        return FlopBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {

        val adSlotManager = AdSlotManager.instance

        // Slot 1020 is requested only when the manager reports it can fill it. A loaded ad is
        // shown in binding.layout only while an activity is tracked, and the slot is then
        // preloaded again.
        if (adSlotManager.hasAdForSize(1020, 0, 0)) {

            adSlotManager.loadAd(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdObject) {
                    if (ActivityTracker.instance.currentActivity != null) {
                        ad.show(requireActivity(), binding.layout, null)
                        adSlotManager.preloadAd(1020)
                    }
                }

                override fun onAdFailed() {

                }

            }, scope = lifecycleScope)

        }

        binding.recycler.adapter = adapter
        // The dimension is truncated to whole pixels and used for both horizontal and vertical
        // gaps of the three-column grid.
        val spacing = resources.getDimension(R.dimen.grid_item_spacing).toInt()
        binding.recycler.addItemDecoration(
            GridSpacingItemDecoration(3, spacing, spacing, false)
        )

        // Nine face-down cards
        adapter.setItems(
            listOf(
                FlopState2(
                    false,
                    FlopState.STILLNESS
                ),
                FlopState2(
                    false,
                    FlopState.STILLNESS
                ),
                FlopState2(
                    false,
                    FlopState.STILLNESS
                ),

                FlopState2(
                    false,
                    FlopState.STILLNESS
                ),
                FlopState2(
                    false,
                    FlopState.STILLNESS
                ),
                FlopState2(
                    false,
                    FlopState.STILLNESS
                ),
                FlopState2(
                    false,
                    FlopState.STILLNESS
                ),

                FlopState2(
                    false,
                    FlopState.STILLNESS
                ),

                FlopState2(
                    false,
                    FlopState.STILLNESS
                )
            ), true
        )

        // The cast throws if the current animator is not a SimpleItemAnimator. The animator is
        // then removed entirely, so notifyItemChanged rebinds a card without RecyclerView's
        // default change animation.
        val animator = binding.recycler.itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recycler.itemAnimator = null

        // Runs once after 100 ms on the fragment's lifecycleScope. It is cancelled if that
        // lifecycle ends first.
        lifecycleScope.launch {
            delay(100)
            adapter.startFirstItem()
        }

        // Collection pauses while the fragment is not resumed. Setting isChecked here also fires
        // the listener below, which passes the same value back to setFlag.
        lifecycleScope.launchWhenResumed {
            viewModel.flagFlow.collect { checked ->
                binding.autoFlip.isChecked = checked
            }
        }

        // Starts from the created state, so the count label can update before the switch does.
        lifecycleScope.launchWhenCreated {
            viewModel.countFlow.collect { count ->
                binding.countText.text = count.toString()
            }
        }

        binding.autoFlip.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFlag(isChecked)
        }

        // Banner slot 1040 is requested at the banner-width dimension with height 0. The frame is
        // made visible only after a load, and it is hidden again on a show failure or on a result.
        adSlotManager.loadAd(
            1040,
            resources.getDimension(R.dimen.ad_banner_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(ad: AdObject) {
                    binding.adFrame.setVisible()
                    ad.show(
                        requireActivity(), binding.adFrame,
                        object : AdEventListener {
                            override fun onAdClicked() {

                            }

                            override fun onAdClosed() {

                            }

                            override fun onAdFailed(adError: AppError) {
                                binding.adFrame.setGone()
                            }

                            // Of the result values, only uuid, adId and requestId are forwarded;
                            // the frame is hidden once they are reported.
                            override fun onAdResult(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {

                                AdEventReporter.checkParams(
                                    "", "", uuid, "",
                                    "", adId, "",
                                    "", requestId
                                )

                                binding.adFrame.setGone()

                            }

                        }
                    )
                }

                override fun onAdFailed() {

                }

            }, lifecycleScope)


    }

    /**
     * Does nothing unless the auto-flip switch is on. The next position wraps, so with nine cards
     * index 8 gives 0 and index 3 gives 4. That card is set to FLOP whether or not it was already
     * flipped, and only its row is refreshed. When every card is already flipped, the nine
     * face-down cards are dealt again instead.
     */
    fun flipNext(index: Int) {

        if (binding.autoFlip.isChecked) {

            if (!adapter.items.all { it.flopped }) {
                // Wrap around to the first card after the last one
                val nextIndex = if (index == adapter.items.size - 1) 0 else index + 1
                adapter.items[nextIndex].flopAnimStatus = FlopState.FLOP
                adapter.notifyItemChanged(nextIndex)
            } else {
                adapter.setItems(
                    listOf(
                        FlopState2(
                            false,
                            FlopState.STILLNESS
                        ),
                        FlopState2(
                            false,
                            FlopState.STILLNESS
                        ),
                        FlopState2(
                            false,
                            FlopState.STILLNESS
                        ),

                        FlopState2(
                            false,
                            FlopState.STILLNESS
                        ),
                        FlopState2(
                            false,
                            FlopState.STILLNESS
                        ),
                        FlopState2(
                            false,
                            FlopState.STILLNESS
                        ),
                        FlopState2(
                            false,
                            FlopState.STILLNESS
                        ),

                        FlopState2(
                            false,
                            FlopState.STILLNESS
                        ),

                        FlopState2(
                            false,
                            FlopState.STILLNESS
                        )
                    ), true
                )
            }

        }
    }

    /**
     * With a count of 0 the user gets an error toast and nothing else happens. Otherwise one count
     * is spent as soon as the fragment is resumed, before the dialog opens, so the count drops
     * whether or not a reward follows.
     */
    override fun onItemSelected(index: Int) {
        if (viewModel.countFlow.value == 0) {
            ErrorReporter.report("", "", ToastHelper.instance)
            return
        }

        lifecycleScope.launchWhenResumed {
            viewModel.decrementCount()

            // This local is shared by the reward and dismiss listeners. The card flips only if
            // onReward has run by the time the dismiss callback arrives.
            var rewarded = false

            val dialog =
                createTaskDialog(
                    StringDecoder.decode("", "")
                )
            dialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    rewarded = true
                }

            })
            dialog.setDismissListener(object :
                ActivityCallback {
                override fun attach(activity: FragmentActivity) {

                    if (rewarded) {
                        // The flip waits until the fragment is resumed again and then a further
                        // 700 ms. It then advances from the tapped index, not from the last
                        // flipped card.
                        lifecycleScope.launchWhenResumed {
                            delay(700)
                            flipNext(index)
                        }
                    }
                }
            })

            // The dialog is shown through the child fragment manager, so it is tied to this
            // fragment rather than to the activity.
            FragmentDialogs.showDialog(
                "", "",
                childFragmentManager,
                "",
                "",
                dialog,
                childFragmentManager
            )
        }
    }

}
