/*
 * Fills a list with four fixed rows of icon and label, each taken from a BriveLinItem's drawable
 * and string resource ids. The rows are added once at construction, createBinding inflates each
 * row without attaching it, and bindItem fills it.
 */
package com.mob.ui.brivelin

import neo.android.ctscroge.tjb.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import VelbeRa.BriveLinItem
import app.config.ItemBindingAdapter
import databinding.ItemFontBinding

class IconAdapter(context: Context) :
    ItemBindingAdapter<BriveLinItem, ItemFontBinding>(context) {
    init {
        addItems(
            listOf(
                BriveLinItem(
                    R.drawable.awardIcon1,
                    R.string.awardText1
                ),
                BriveLinItem(
                    R.drawable.awardIcon2,
                    R.string.awardText2
                ),
                BriveLinItem(
                    R.drawable.awardIcon3,
                    R.string.awardText3
                ),
                BriveLinItem(
                    R.drawable.awardIcon4,
                    R.string.awardText4
                )
            )
        )
    }

    /**
     * Both fields are resource ids, and no click listener is set, so these rows only display
     * content.
     */
    public override fun bindItem(item: ItemFontBinding, data: BriveLinItem) {
        item.icon.setImageResource(data.iconRes)
        item.label.setText(data.textRes)
    }

    /**
     * The inflated row is left unattached because the list adds it itself.
     */
    public override fun createBinding(parent: ViewGroup, viewType: Int): ItemFontBinding {
        return ItemFontBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
