/*
 * Binds one task row: its name, percentage progress, progress text and reward. It picks the action
 * button or the done icon by comparing the task's day with currentDay and checking completion and
 * taskReceive. Enabled button clicks go through onTaskClick to the shared TaskListener. A
 * finished, unclaimed task is sent as a claim, and anything else goes as an overdue change. First
 * and last rows are found by equality with items.first() and items.last(), and this sets the
 * divider, top margin and timeline lines.
 */
package com.mob.ui.brivelin

import neo.android.ctscroge.tjb.R
import VelbeRa.TaskListener
import databinding.NoviceAwardTaskBinding
import app.config.ItemBindingAdapter
import app.context.setGone
import app.context.setVisible
import app.brivelin.BriveLinDayTask
import strings.StringDecoder
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class BriveLinTaskAdapter(
    context: Context,
    private val currentDay: Int,
    private val briveLinDayTaskOption: TaskListener
) : ItemBindingAdapter<BriveLinDayTask, NoviceAwardTaskBinding>(context) {

    override fun bindItem(viewBinding: NoviceAwardTaskBinding, data: BriveLinDayTask) {
        viewBinding.taskName.text = data.taskName
        // Integer division rounds the percentage down. For example, 3 of 7 gives 300 / 7 = 42.
        viewBinding.progressBar.progress = (data.taskProgressCurrent * 100) / (data.taskProgressTotal)
        viewBinding.progressText.text =
            context.getString(R.string.brivelin_task_progress, data.taskProgressCurrent, data.taskProgressTotal)
        // A task counts as complete only when current exactly equals total.
        if (data.taskProgressCurrent == data.taskProgressTotal)
            viewBinding.progressText.setTextColor(Color.WHITE)
        else
            viewBinding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        viewBinding.rewardText.text = context.getString(R.string.brivelin_task_reward, data.taskReward)
        viewBinding.divider.visibility = if (items.last() == data) GONE else VISIBLE
        (viewBinding.taskName.layoutParams as ConstraintLayout.LayoutParams).topMargin = if (items.first() == data) {
            // The first row gets its own top margin, and every other row gets item_margin_top.
            // getDimension returns pixels as a float, which toInt truncates.
            context.resources.getDimension(com.app.mobile.ui.core.R.dimen.first_item_margin_top).toInt()
        } else context.resources.getDimension(com.app.mobile.ui.core.R.dimen.item_margin_top).toInt()

        // The three branches cover every order of data.day and currentDay, so the button and icon
        // state is always set.
        when {
            // A future day shows a disabled button with the unopened icon, whatever its progress.
            data.day > currentDay -> {
                viewBinding.actionButton.isEnabled = false
                viewBinding.actionButton.setVisible()
                viewBinding.doneIcon.setGone()
                viewBinding.actionButton.setImageResource(R.drawable.brivelin_unopened_ic)
            }

            // Today: finished and claimed shows only the done icon. Finished but unclaimed shows
            // an enabled unopened button for claiming. Unfinished shows the started button.
            data.day == currentDay -> {
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.taskReceive) {
                        viewBinding.actionButton.isEnabled = false
                        viewBinding.actionButton.setGone()
                        viewBinding.doneIcon.setVisible()
                    } else {
                        viewBinding.actionButton.isEnabled = true
                        viewBinding.actionButton.setVisible()
                        viewBinding.doneIcon.setGone()
                        viewBinding.actionButton.setImageResource(R.drawable.brivelin_unopened_btn)
                    }
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.setVisible()
                    viewBinding.doneIcon.setGone()
                    viewBinding.actionButton.setImageResource(R.drawable.brivelin_started_btn)
                }
            }

            // Past days work like today, except an unfinished task shows the overdue button
            // instead.
            data.day < currentDay -> {
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.taskReceive) {
                        viewBinding.actionButton.isEnabled = false
                        viewBinding.actionButton.setGone()
                        viewBinding.doneIcon.setVisible()
                    } else {
                        viewBinding.actionButton.isEnabled = true
                        viewBinding.actionButton.setVisible()
                        viewBinding.doneIcon.setGone()
                        viewBinding.actionButton.setImageResource(R.drawable.brivelin_unopened_btn)
                    }
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.setVisible()
                    viewBinding.doneIcon.setGone()
                    viewBinding.actionButton.setImageResource(R.drawable.brivelin_overdue_btn)
                }
            }
        }
        // The listener is set again on each bind, so a recycled view always reports the task it
        // now shows.
        viewBinding.actionButton.setOnClickListener {
            onTaskClick(data, this, it)
        }

        if (data.taskProgressCurrent == data.taskProgressTotal)
            viewBinding.statusIcon.setImageResource(R.drawable.brivelin_done_ic)
        else viewBinding.statusIcon.setImageResource(R.drawable.brivelin_undone_ic)

        // Both lines are reset to visible first, so a recycled row does not keep hidden lines from
        // an earlier bind. A single-task list hides both lines.
        viewBinding.topLine.setVisible()
        viewBinding.bottomLine.setVisible()
        if (items.first() == data) viewBinding.topLine.setGone()
        if (items.last() == data) viewBinding.bottomLine.setGone()
    }

    /**
     * Reads the listener and currentDay through the adapter passed in. Finished and unclaimed
     * calls onTaskClicked. Otherwise the flag is true only for an unfinished past task. For
     * example, day 2 with currentDay 3 at 1 of 5 sends true, while the same task on day 3 sends
     * false.
     */
    private fun onTaskClick(
        item: BriveLinDayTask,
        adapter: BriveLinTaskAdapter,
        it: View?
    ) {
        val current = item.taskProgressCurrent
        val total = item.taskProgressTotal
        if (current == total && !item.taskReceive) {
            adapter.briveLinDayTaskOption.onTaskClicked(item)
        } else adapter.briveLinDayTaskOption.onOverdueChanged(item, item.day < adapter.currentDay && current != total)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): NoviceAwardTaskBinding {
        return NoviceAwardTaskBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
