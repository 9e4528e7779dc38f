/*
 * Shows a list of withdrawal records. The activity attaches WithdrawalRecordAdapter to the
 * recycler view, collects the view model's records flow while resumed, and hands each non-null
 * list to the adapter. After wiring the collector it asks the view model for page pageIndex, and
 * the back button closes the screen.
 */
package app.wallet

import databinding.ActivityWithdrawalBinding
import app.window.WindowHelper
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.BaseSearchActivity
import strings.StringDecoder

class WithdrawalActivity : BaseSearchActivity() {
    override val binding: ActivityWithdrawalBinding by lazy { ActivityWithdrawalBinding.inflate(layoutInflater) }
    private val adapter by lazy { WithdrawalRecordAdapter(this) }
    override val viewModel: WithdrawalRecordViewModel by viewModels()
    /**
     * Starts at 1 and is read only by the single loadPage call in setupContent.
     */
    private var pageIndex: Int = 1

    override fun setupContent() {
        WindowHelper.setStatusBar(this, -1, true)

        binding.backButton.setOnClickListener {
            onBackClick(it)
        }

        binding.recyclerView.adapter = adapter

        lifecycleScope.launchWhenCreated {

            // Collection stops when the activity leaves RESUMED and starts again on each resume,
            // so the adapter is refilled from the flow every time.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.records.collect {
                    // Null emissions are skipped, so the list keeps its previous items.
                    it?.apply {
                        adapter.setItems(this, true)
                    }
                }
            }

        }

        viewModel.loadPage(pageIndex)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    private fun onBackClick(view: View) {
        finish()
    }

}
