/*
 * Shows one header row for each day entry (a day number mapped to that day's tasks), with the day
 * title and a divider under it. Each row also holds a nested task list. Its BriveLinTaskAdapter is
 * built the first time the row is bound, stored in adapters and reused on later binds. Every
 * nested adapter gets the same currentDay and TaskListener, so task clicks from all days reach one
 * listener.
 */
package com.mob.ui.brivelin

import neo.android.ctscroge.tjb.R
import VelbeRa.TaskListener
import databinding.NoviceAwardHeaderBinding
import app.config.ItemBindingAdapter
import app.brivelin.BriveLinDayTask
import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

class BriveLinDayAdapter(
    context: Context,
    private val currentDay: Int,
    private val briveLinDayTaskOption: TaskListener
) : ItemBindingAdapter<Map.Entry<Int, List<BriveLinDayTask>>, NoviceAwardHeaderBinding>(context) {

    /**
     * Keyed by the entry's position in items (found with indexOf), not by its day key. Entries are
     * added in bindItem and never removed here.
     */
    val adapters by lazy { mutableMapOf<Int, BriveLinTaskAdapter>() }

    override fun bindItem(
        viewBinding: NoviceAwardHeaderBinding,
        data: Map.Entry<Int, List<BriveLinDayTask>>
    ) {
        viewBinding.headerTitle.text = context.getString(R.string.brivelin_day_title, data.key)
        // The divider shows only for days still ahead. With currentDay 3, days 2 and 3 hide it and
        // day 4 shows it.
        viewBinding.divider.visibility = if (currentDay >= data.key) GONE else VISIBLE
        // The nested adapter gets its tasks only when it is created. Later binds at the same
        // position reuse it without passing data.value again.
        if (adapters[items.indexOf(data)] == null) {
            adapters[items.indexOf(data)] = BriveLinTaskAdapter(context, currentDay, briveLinDayTaskOption).also {
                it.setItems(data.value, true)
            }
        }
        viewBinding.taskList.adapter = adapters[items.indexOf(data)]
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): NoviceAwardHeaderBinding {
        return NoviceAwardHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
